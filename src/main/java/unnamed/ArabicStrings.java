/*
 * Replaces the interface texts with Arabic ones. The constructor assigns each text field inherited
 * from Strings. Other classes read those fields through the class name, such as Strings.welcome in
 * BorderPicker and Strings.back in MessageDetailsForm. Creating an instance therefore changes the
 * text those screens show afterwards.
 */
package unnamed;

// Arabic texts of the user interface.
public final class ArabicStrings extends Strings {
    /**
     * The Strings constructor runs before these assignments, so the values set here are the ones
     * left in place.
     */
    public ArabicStrings() {
        super();

        // initialise the variables
        this.inboxTitle = "صندوق الوارد ";
        this.aboutUs = "من نحن";
        // The pieces are joined with +, and only some joins carry \n. Pieces without one run
        // together on the same line.
        this.aboutText = " +XMS™او  PlusXMS™\n" +
                    "او كما هو الاسم الشائع(XMS)\n"+
                    "وهو ملك ومن تطوير شركةSample Soft™"+
                    "وجميع الحقوق محفوظة(2007-2008)\n"+
                    "(www.company.example)Sample Soft\n"+
                    "شركة رائدة فى مجال البرمجيات وتكنولوجيا المعلومات, "+
                    "انشئت بترخيص رقم 1571 فى جمهورية مصر العربية \n"+
                    "هدفنا ابداع وبناء افكار تكنولوجيا متطورة ورائدة,"+
                    "ونشرها فى قطاع الشركات ,نحن فريق عمل مبدع ولديه العديد من الخبرات ومتطور ,يجمعنا حلم واحد "+
                    "وهدف ونبذل قصارى جهدنا لتحقيقها وارضاء عملاءنا";
        this.send = "إرسال";
        this.back = "رجوع";
        this.serverNumber = "رقم الخادم";
        this.helpCode = "كود المساعدة ";
        this.helpCodePrompt = "اكتب كود المساعدة اذا كان لديك,ثم سوف نرسل لك الشحن فى خلال دقائق ";
        this.ok = "موافق";
        this.close = "اغلاق";
        this.phoneNumber = "رقم التليفون";
        this.exit = "خروج";
        // The line break here is \n followed by \r at the start of the next piece.
        this.rechargeThanks = "شكرا\n"+
                "\r,سوف يتم ارسال الرصيد فى خلال دقائق";
        this.fontColor = "لون الخط";
        this.backgroundColor = "لون الخلفية";
        this.borderColor = "لون الاطار";
        this.delete = "حذف";
        this.edit = "تعديل";
        this.addSmiley = "اضف سمايلى"	 ;
        this.addSymbol = "اضف رمز";
        this.saveToDrafts = "حفظ فى المسودة";
        this.loading = "تحميل ..";
        this.memoryStatus = "حالة الذاكرة";	 ;
        this.deleteAll = "حذف الكل";
        this.messageDetails = "تفاصيل الرسالة";
        this.open = "فتح";
        this.empty = " فارغ";
        this.addAnotherNumber = "اضافة رقم اخر";
        this.helpText = "للمساعدة رجاء زيارة موقعناwww.messenger.example" +
                "  ثم ادخل دعم واملاء استمارة الاستعلام"   ;
        this.inbox = "صندوق الوارد ";
        this.outbox = "صندوق الصادر";
        this.draftsBox = "صندوق المسودات";
        this.type = "النوع";
        this.usedMemory = "حجم الذاكرة المستخدمة";
        this.availableMemory = "حجم الذاكرة المتاحة";
        this.senderName = "اسم المرسل";  
        this.senderNumber = "رقم المرسل";
        this.date = "التاريخ";
        this.messageSize = "حجم الرسالة";
        this.versionNumber = "رقم الاصدار";
        this.chooseSmiley = "اختار سمايلى";
        this.forward = "تمرير";
        this.drafts = "مسودات";
        this.newMessage = "رسالة جديدة";
        this.help = "مساعدة";
        this.balance = "الرصيد";
        this.outboxTitle = "صندوق الصادر";
        // The one %s placeholder must be filled with a single value before display.
        this.balanceNow = "رصيدك الان (%s)";
        this.welcome = "اهلا بكم";
        this.trial = "تجربة";
        // The two %s placeholders are filled in order, so the caller must supply two values.
        this.lowBalance = "لديك  %s  نقاط  %s ,عذرا قم بشحن رصيدك ";
        this.changeTextDirection = "تغيير اتجاه النص";
        // These two record-store error texts are English even in the Arabic set.
        this.recordAddError = "Could not add the record"  ;
        this.recordStoreOpenError = "Could not open or create recordstore" ;
        this.clear = "مسح";
        this.newVersionAvailable = "يوجد إصدار جديد من فضلك حمل الإصدار الجديد من http://www.messenger.example";
		// Holds the label English, which names the other language rather than this one.
		this.languageSwitch = "English"; 
		this.yes = "نعم";
		this.no = "لا";
    }
}

/*
 * Holds each user-facing text as a static String, which stays null until a language is loaded into
 * these fields. The screens shown here read these fields when they are built, so after a language
 * change only newly built screens show the new texts.
 */
package unnamed;

/**
 * Texts of the user interface in the current language; ArabicStrings and LocalizedStrings fill
 * them in.
 */
public class Strings {
    /**
     * Home-menu label of the inbox entry; the inbox list is titled with inbox.
     */
    public static String inboxTitle;
    public static String aboutUs;
    public static String aboutText;
    public static String send;
    public static String back;
    public static String serverNumber;
    public static String helpCode;
    public static String helpCodePrompt;
    /**
     * Used for the Ok commands of the picker pages and for the splash's continue command.
     */
    public static String ok;
    public static String close;
    public static String phoneNumber;
    public static String exit;
    public static String rechargeThanks;
    public static String fontColor;
    public static String backgroundColor;
    public static String borderColor;
    public static String delete;
    public static String edit;
    public static String addSmiley;
    public static String addSymbol;
    public static String saveToDrafts;
    public static String loading;
    public static String memoryStatus;
    public static String deleteAll;
    public static String messageDetails;
    public static String open;
    public static String empty;
    public static String addAnotherNumber;
    public static String helpText;
    /**
     * Title given to the ThreadList over AppMain.inbox.
     */
    public static String inbox;
    public static String outbox;
    /**
     * Title given to the ThreadList over AppMain.drafts; the menu label is drafts.
     */
    public static String draftsBox;
    public static String type;
    public static String usedMemory;
    public static String availableMemory;
    public static String senderName;
    public static String senderNumber;
    public static String date;
    public static String messageSize;
    public static String versionNumber;
    public static String chooseSmiley;
    public static String forward;
    public static String drafts;
    /**
     * AppTest compares this with ArabicStrings and with "Compose" to tell which language is
     * loaded.
     */
    public static String newMessage;
    public static String help;
    public static String balance;
    /**
     * Home-menu label of the outbox entry; the outbox list is titled with outbox.
     */
    public static String outboxTitle;
    public static String balanceNow;
    public static String welcome;
    public static String trial;
    public static String lowBalance;
    public static String changeTextDirection;
    public static String recordAddError;
    public static String recordStoreOpenError;
    public static String clear;
    public static String newVersionAvailable;
    /**
     * Label of the last home-menu entry, index 7, which toggles between Arabic and English.
     */
    public static String languageSwitch;
    public static String yes;
    public static String no;
}

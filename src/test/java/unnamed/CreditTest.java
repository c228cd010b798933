/*
 * Drives the running MIDlet through the Phone helper to check how credit governs sending. The
 * tests cover a send without points, a credit request made from the login form, the balance and
 * expiry rules of Identity.canSend, malformed server messages, and the survival of credit and
 * account across a restart. Each test starts the phone itself, and the After method shuts it down.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

public class CreditTest {
    @After
    public void exit() {
        // Phone.exit calls AppMain.exit only while a midlet is running, so a test that failed
        // before starting the phone still tears down.
        Phone.exit();
    }

    private static DataPacket serverMessage(String text) {
        DataPacket packet = new DataPacket();
        packet.text = text;
        return packet;
    }

    /**
     * Opens home menu entry 0 and types one key so the message has text. The number is left in the
     * address field and never added to the list; sending still treats that field as a recipient.
     */
    private static RecipientForm recipients(HomeScreen home, String number) {
        ComposeForm compose = Phone.choose(home, 0, ComposeForm.class);
        compose.editor.keyPressed('2');
        compose.commandAction(compose.sendCommand, compose);
        RecipientForm form = Phone.shown(RecipientForm.class);
        form.addressField.setString(number);
        return form;
    }

    @Test
    public void withoutCreditSendKeepsTheMessageInDraftsAndOffersToBuyCredit() {
        HomeScreen home = Phone.home();
        assertEquals(0, AppMain.identity.getBalance());
        RecipientForm form = recipients(home, "111");
        form.commandAction(form.sendCommand, form);
        ConfirmAlert offer = Phone.shown(ConfirmAlert.class);
        assertEquals(StringUtils.format(Strings.lowBalance, new String[] {"0", ""}), offer.getString());
        // The message is already saved in drafts when the credit offer appears.
        assertEquals(1, Phone.count(AppMain.drafts));
        offer.commandAction(offer.cancelCommand, offer);
        Phone.waitFor(() -> Phone.current() != offer);

        // A second try saves a second draft, and confirming the offer opens the login form, so
        // drafts holds two.
        form = recipients(Phone.shown(HomeScreen.class), "111");
        form.commandAction(form.sendCommand, form);
        ConfirmAlert again = Phone.shown(ConfirmAlert.class);
        again.commandAction(again.confirmCommand, again);
        Phone.shown(LoginForm.class);
        assertEquals(2, Phone.count(AppMain.drafts));
    }

    @Test
    public void theCreditRequestGoesToTheServerAndShowsTheThankYouPage() {
        LoginForm login = Phone.choose(Phone.home(), 4, LoginForm.class);
        assertEquals(StringUtils.format(Strings.balanceNow, new String[] {"0"}), login.accountInfoItem.getText());
        // The credit request goes to the service number, where no phone listens here, so the SMS
        // connection prints it to System.out. Capturing that output is how the test sees the
        // request, and the finally block puts the stream back.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            login.commandAction(login.okCommand, login);
            login.usernameField.setString("5550100");
            login.passwordField.setString("77");
            login.commandAction(login.okCommand, login);
            HomeForm thanks = Phone.shown(HomeForm.class);
            // Polls because the printed line can appear after the thank-you page is shown.
            Phone.waitFor(() -> printed.toString().contains("5550100|77"));
            thanks.commandAction(thanks.exitCommand, thanks);
            Phone.shown(HomeScreen.class);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains(SmileyTable.serviceNumber));
        assertEquals(0, AppMain.identity.getBalance());
        assertEquals(0, Phone.count(AppMain.outbox));
        LoginForm next = Phone.choose(Phone.shown(HomeScreen.class), 4, LoginForm.class);
        assertEquals("5550100", next.usernameField.getString());
        assertEquals("77", next.passwordField.getString());
    }

    @Test
    public void canSendNeedsEnoughPointsAndUnexpiredCredit() {
        Phone.home();
        Identity identity = AppMain.identity;
        assertFalse(identity.canSend(1));
        // An empty expiry part gives 2 points and no expiry date, so canSend(2) passes and
        // canSend(3) fails.
        identity.onXmsMessage(serverMessage("XMS|2|"));
        assertTrue(identity.canSend(2));
        assertFalse(identity.canSend(3));
        assertNull(identity.getExpiryDate());
        identity.reset();
        assertEquals(1, identity.getBalance());
        identity.onXmsMessage(serverMessage("XMS|5|" + (System.currentTimeMillis() + 60000)));
        assertTrue(identity.canSend(5));
        // With 5 points but an expiry one minute in the past, not even one point can be sent.
        identity.onXmsMessage(serverMessage("XMS|5|" + (System.currentTimeMillis() - 60000)));
        assertFalse(identity.canSend(1));
    }

    @Test
    public void aMessageNotInTheServersFormChangesNothing() {
        Phone.home();
        Identity identity = AppMain.identity;
        // A non-numeric count, a missing trailing separator and a different prefix are each
        // ignored: the balance stays 0 and no timestamp is set.
        identity.onXmsMessage(serverMessage("XMS|x|"));
        identity.onXmsMessage(serverMessage("XMS|3"));
        identity.onXmsMessage(serverMessage("PAY|3|"));
        assertEquals(0, identity.getBalance());
        assertNull(identity.getLastTimestamp());
    }

    @Test
    public void creditAndTheAccountAreKeptAcrossARestart() throws Exception {
        // Removes the file stores left by earlier runs, so after the restart only this test's data
        // is read back.
        Phone.clearFileStores();
        Phone.start("file");
        long expiry = System.currentTimeMillis() + 3600000;
        Phone.send(SmileyTable.serviceNumber, Phone.NUMBER, ("XMS|4|" + expiry).getBytes());
        Phone.waitFor(() -> AppMain.identity.getBalance() == 4);
        AppMain.identity.login("5550100", "77");
        Phone.exit();

        Phone.start("file");
        assertEquals(4, AppMain.identity.getBalance());
        assertEquals(expiry, AppMain.identity.getExpiryDate().getTime());
        assertNotNull(AppMain.identity.getLastTimestamp());
        assertEquals("5550100", AppMain.identity.getUsername());
        assertEquals("77", AppMain.identity.getPassword());
    }
}

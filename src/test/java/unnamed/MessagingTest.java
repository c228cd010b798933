/*
 * Exercises messaging end to end on the running MIDlet. It covers the recipient list, sending to
 * other phones opened with Phone.listen, charging, receiving and storing messages, and address
 * normalisation. It also covers the inbox list's ordering, details, forwarding, deletion and
 * empty-list alerts. Before starts a fresh phone on in-memory stores and After exits it. Each
 * Inbox record is read as a String array whose element 0 is the read flag and element 1 the
 * sender.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.StringItem;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MessagingTest {
    /**
     * Home screen of the phone started for the current test.
     */
    private HomeScreen home;

    @Before
    public void startThePhone() {
        home = Phone.home();
    }

    @After
    public void exit() {
        Phone.exit();
    }

    /**
     * Builds a packet with fixed version and background, so tests can check that the background
     * arrives unchanged (4).
     */
    private static DataPacket packet(String text) {
        DataPacket packet = new DataPacket();
        packet.text = text;
        packet.version = 1;
        packet.background = 4;
        return packet;
    }

    /** The Inbox's read flag ("1" read, "0" unread) of the message from sender. */
    private static String readFlag(String sender) {
        // Loads every record, then closes the store before scanning the loaded entries. It returns
        // null when no record has that sender.
        AppMain.inbox.openStore();
        Enumeration messages = AppMain.inbox.loadAll().elements();
        AppMain.inbox.closeStore();
        while (messages.hasMoreElements()) {
            String[] info = (String[]) messages.nextElement();
            if (info[1].equals(sender)) {
                return info[0];
            }
        }
        return null;
    }

    @Test
    public void theRecipientListAddsRemovesAndClearsAndSendsNothingWithoutRecipients() {
        ComposeForm compose = Phone.choose(home, 0, ComposeForm.class);
        compose.commandAction(compose.sendCommand, compose);
        RecipientForm form = Phone.shown(RecipientForm.class);
        // Adding while the address field is empty adds nothing.
        form.commandAction(form.addAddressCommand, form.addressField);
        assertEquals(0, form.recipientList.getItemCount());
        form.addressField.setString("111");
        form.commandAction(form.clearCommand, form.addressField);
        assertEquals("", form.addressField.getString());
        for (String number : new String[] {"111", "222", "333"}) {
            form.addressField.setString(number);
            form.commandAction(form.addAddressCommand, form.addressField);
        }
        // Removing takes out "333" and leaves the first two.
        form.commandAction(form.removeCommand, form.recipientList);
        assertArrayEquals(new String[] {"111", "222"}, form.recipientList.getItems());
        form.commandAction(form.clearListCommand, form.recipientList);
        assertEquals(0, form.recipientList.getItemCount());
        // Removing from an empty list and sending with no recipients must both do nothing: neither
        // drafts nor the outbox gains a message.
        form.commandAction(form.removeCommand, form.recipientList);
        form.commandAction(form.sendCommand, form);
        assertEquals(0, Phone.count(AppMain.drafts));
        assertEquals(0, Phone.count(AppMain.outbox));
    }

    @Test(timeout = 20000)
    public void sendingWithCreditReachesEveryRecipientAndChargesAPointEach() throws Exception {
        // Credits 3 points, enough for two recipients.
        Phone.send(SmileyTable.serviceNumber, Phone.NUMBER, "XMS|3|".getBytes());
        Phone.waitFor(() -> AppMain.identity.getBalance() == 3);
        // Both numbers must be listening before the send, or the SMS connection would only print
        // the messages.
        MessageConnection first = Phone.listen("111"), second = Phone.listen("222");
        ComposeForm compose = Phone.choose(home, 0, ComposeForm.class);
        compose.editor.keyPressed('2');
        compose.commandAction(compose.sendCommand, compose);
        RecipientForm form = Phone.shown(RecipientForm.class);
        form.addressField.setString("111");
        // "111" goes into the list and "222" stays in the field, yet both receive the message.
        form.commandAction(form.addAddressCommand, form.addressField);
        form.addressField.setString("222");
        form.commandAction(form.sendCommand, form);

        for (MessageConnection phone : new MessageConnection[] {first, second}) {
            Message message = phone.receive();
            // The receiver sees the sender's number without a port.
            assertEquals("sms://" + Phone.NUMBER, message.getAddress());
            DataPacket packet = new DataPacket();
            packet.setPayloadData(((BinaryMessage) message).getPayloadData());
            // One press of key '2' yields the text "a".
            assertEquals("a", packet.text);
            phone.close();
        }
        // Sending finishes in the background, so the test polls the outbox count. 3 points minus
        // one per recipient leaves 1.
        Phone.waitFor(() -> Phone.count(AppMain.outbox) == 2);
        assertEquals(1, AppMain.identity.getBalance());
        // Home entry 2 lists the outbox. The order of its rows is not fixed, so the rows are
        // compared as a set.
        ThreadList outbox = Phone.choose(Phone.shown(HomeScreen.class), 2, ThreadList.class);
        assertEquals(2, outbox.size());
        assertEquals(new HashSet<>(Arrays.asList("111", "222")), new HashSet<>(Arrays.asList(outbox.getString(0), outbox.getString(1))));
    }

    @Test(timeout = 20000)
    public void aMessageToTheCreditServersNumberIsNeitherChargedNorKept() throws Exception {
        Phone.send(SmileyTable.serviceNumber, Phone.NUMBER, "XMS|1|".getBytes());
        Phone.waitFor(() -> AppMain.identity.getBalance() == 1);
        // Listening on the service number makes the send succeed, so the checks below see a
        // completed send and not a dropped one.
        MessageConnection server = Phone.listen(SmileyTable.serviceNumber);
        ComposeForm compose = Phone.choose(home, 0, ComposeForm.class);
        compose.editor.keyPressed('2');
        compose.commandAction(compose.sendCommand, compose);
        RecipientForm form = Phone.shown(RecipientForm.class);
        // A fresh String copy, so the app must match the service number by content.
        form.addressField.setString(new String(SmileyTable.serviceNumber));
        form.commandAction(form.sendCommand, form);
        server.receive();
        server.close();
        // Waits for every SendThread to end, so the balance and outbox checks see the final state.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof SendThread) {
                thread.join();
            }
        }
        assertEquals(1, AppMain.identity.getBalance());
        assertEquals(0, Phone.count(AppMain.outbox));
    }

    @Test
    public void aMessageFromAnotherPhoneIsStoredReadAndShown() throws Exception {
        // The sender has a space, which the app strips ("+20111") before showing and storing the
        // message.
        Phone.send("+20 111", Phone.NUMBER, packet("hello").getPayloadData());
        MessageView view = Phone.shown(MessageView.class);
        assertEquals("hello", view.viewer.saveState().text);
        assertEquals(4, view.viewer.background);
        assertEquals("+20111", view.message.getAddress());
        // The message that was displayed is stored as read.
        assertEquals("1", readFlag("+20111"));
    }

    @Test
    public void addressesLoseThePortAndTheSpaces() {
        // "+20 100 123:16166" loses its ":16166" port and spaces, giving "+20100123"; a plain
        // number is unchanged.
        assertEquals("+20100123", AddressUtils.normalize("+20 100 123:16166"));
        assertEquals("5550100", AddressUtils.normalize("5550100"));
    }

    @Test
    public void theMessageViewForwardsTheMessageAndBackListsItsStore() {
        // Stores a message directly, so the inbox list (home entry 1) has a row to select.
        AppMain.inbox.openStore();
        AppMain.inbox.addMessage(packet("hi"));
        AppMain.inbox.closeStore();
        ThreadList inbox = Phone.choose(home, 1, ThreadList.class);
        inbox.commandAction(inbox.selectCommand, inbox);
        MessageView view = Phone.shown(MessageView.class);
        assertEquals(Strings.inbox, view.getTitle());
        view.commandAction(view.backCommand, view);
        Phone.waitFor(() -> Phone.current() != view);
        // Back returns to a list of the same store object.
        assertSame(AppMain.inbox, Phone.shown(ThreadList.class).store);

        inbox.commandAction(inbox.selectCommand, inbox);
        MessageView again = Phone.shown(MessageView.class);
        again.commandAction(again.forwardCommand, again);
        // Forwarding loads the viewed packet into the compose editor, so the two encodings match.
        assertEquals(packet("hi").encodeString(), Phone.shown(ComposeForm.class).editor.saveState().encodeString());
    }

    @Test
    public void theListShowsNewestFirstOpensMarksReadAndShowsDetails() {
        AppMain.inbox.openStore();
        for (String sender : new String[] {"111", "222"}) {
            DataPacket message = packet(sender);
            message.setAddress(sender);
            // Both messages get the same timestamp. "222", added last, is listed first.
            message.getTimestamp().setTime(1000000000000L);
            AppMain.inbox.addMessage(message);
        }
        AppMain.inbox.closeStore();
        ThreadList inbox = Phone.choose(home, 1, ThreadList.class);
        assertEquals("222", inbox.getString(0));
        assertEquals("111", inbox.getString(1));

        // Selects the "111" row. The details form shows the sender in item 1 and Date.toString of
        // the timestamp in item 2.
        inbox.setSelectedIndex(1, true);
        inbox.commandAction(inbox.viewCommand, inbox);
        MessageDetailsForm details = Phone.shown(MessageDetailsForm.class);
        assertEquals("111", ((StringItem) details.get(1)).getText());
        assertEquals(new Date(1000000000000L).toString(), ((StringItem) details.get(2)).getText());

        inbox.commandAction(inbox.selectCommand, inbox);
        Phone.shown(MessageView.class);
        // Opening the message marks only "111" read; "222" stays "0".
        assertEquals("1", readFlag("111"));
        assertEquals("0", readFlag("222"));
    }

    @Test
    public void deleteDeleteAllAndMemoryStatus() {
        AppMain.inbox.openStore();
        for (int i = 0; i < 3; i++) {
            AppMain.inbox.addMessage(packet("m"));
        }
        AppMain.inbox.closeStore();
        ThreadList inbox = Phone.choose(home, 1, ThreadList.class);
        inbox.commandAction(inbox.statsCommand, inbox);
        StatsForm stats = Phone.shown(StatsForm.class);
        // Both memory figures are shown in kilobytes.
        assertTrue(((StringItem) stats.get(1)).getText().endsWith(" Kb"));
        assertTrue(((StringItem) stats.get(2)).getText().endsWith(" Kb"));

        // Delete removes one message from both the list and the store; delete all empties both.
        inbox.commandAction(inbox.deleteCommand, inbox);
        assertEquals(2, inbox.size());
        assertEquals(2, Phone.count(AppMain.inbox));
        inbox.commandAction(inbox.deleteAllCommand, inbox);
        assertEquals(0, inbox.size());
        assertEquals(0, Phone.count(AppMain.inbox));
    }

    @Test
    public void anEmptyListAnswersEveryCommandButBackWithAnAlert() {
        // Home entry 3 opens the empty drafts list. View answers with an alert titled with the box
        // name plus Strings.empty, while Back still returns home.
        ThreadList drafts = Phone.choose(home, 3, ThreadList.class);
        drafts.commandAction(drafts.viewCommand, drafts);
        Alert alert = Phone.shown(Alert.class);
        assertEquals(Strings.draftsBox + Strings.empty, alert.getTitle());
        drafts.commandAction(drafts.backCommand, drafts);
        Phone.waitFor(() -> Phone.current() != alert);
        Phone.shown(HomeScreen.class);
    }
}

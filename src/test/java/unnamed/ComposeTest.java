/*
 * Tests the compose form: multi-tap typing, the cursor and the text direction, the customise,
 * smiley and symbol pages, the draft prompt on exit, and a draft's round trip through
 * encodeString, the drafts store, MessageView and Forward. @Before opens a new ComposeForm from
 * home entry 0 for each test and keeps its editor. @After ends the app.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ComposeTest {
    private ComposeForm compose;
    private MultiTapTextItem editor;

    @Before
    public void openTheEditor() {
        compose = Phone.choose(Phone.home(), 0, ComposeForm.class);
        editor = compose.editor;
    }

    @After
    public void exit() {
        Phone.exit();
    }

    /**
     * Sends each character of keys to the editor as a key code, so "44" is two presses of key 4.
     */
    private void type(String keys) {
        for (int i = 0; i < keys.length(); i++) {
            editor.keyPressed(keys.charAt(i));
        }
    }

    @Test
    public void multiTapTypesLettersCyclesModesAndErases() throws Exception {
        type("44");
        // The pause lets the first letter settle, so the next presses of the same key start a new
        // letter: two presses of 4 give 'h', three give 'i'.
        Thread.sleep(1500);
        type("444");
        assertEquals("hi", editor.saveState().text);
        // '#' moves to the next input mode; after one press, key 2 types an upper-case 'A'.
        type("#2");
        assertEquals("hiA", editor.saveState().text);
        // Together, the delete command and key code -8 take "hiA" down to "h".
        compose.commandAction(compose.deleteCommand, compose);
        editor.keyPressed(-8);
        assertEquals("h", editor.saveState().text);
        // Two more '#' presses reach a mode in which 3 types the digit itself.
        type("##3");
        assertEquals("h3", editor.saveState().text);
        // In that mode a second 3 adds another digit instead of cycling.
        type("3");
        assertEquals("h33", editor.saveState().text);
    }

    @Test
    public void arrowsMoveTheCursorAndTheDirectionCommandSwapsThem() {
        type("2");
        // The '*' between the two uses of key 2 makes "22" type 'b' as a new letter instead of
        // cycling the 'a'.
        editor.keyPressed('*');
        type("22");
        Phone.move(editor, Canvas.LEFT, 2);
        type("3");
        assertEquals("adb", editor.saveState().text);
        // After the direction command, LEFT moves the cursor the other way. With the cursor after
        // 'd' in "adb", one LEFT puts 'm' at the end.
        compose.commandAction(compose.directionCommand, compose);
        editor.keyPressed('*');
        Phone.move(editor, Canvas.LEFT, 1);
        type("6");
        assertEquals("adbm", editor.saveState().text);
    }

    /**
     * Paints the preview into an off-screen image and reads the pixel at (w-22, h-22), with alpha
     * masked off, as the preview's background colour.
     */
    private static int previewBackground(BorderPicker preview) {
        int w = preview.getMinContentWidth(), h = preview.getMinContentHeight();
        Image image = Image.createImage(w, h);
        preview.paint(image.getGraphics(), w, h);
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, w - 22, h - 22, 1, 1);
        return pixel[0] & 0xFFFFFF;
    }

    @Test
    public void customisingSetsTheEditorsColoursAndBorderOnOkOnly() {
        compose.commandAction(compose.editCommand, compose);
        SendForm page = Phone.shown(SendForm.class);
        // With no move yet, the preview's background is white.
        assertEquals(0xFFFFFF, previewBackground(page.preview));
        // Three RIGHT moves end on background index 2, as the Ok half of this test confirms, and
        // the preview shows swappedColorPalette[2] before any Ok.
        Phone.move(page.backgroundField, Canvas.RIGHT, 3);
        assertEquals(SmileyTable.swappedColorPalette[2], previewBackground(page.preview));
        // In the same way, two moves give foreground 1 and four moves give border 3.
        Phone.move(page.foregroundField, Canvas.RIGHT, 2);
        Phone.move(page.preview, Canvas.RIGHT, 4);
        page.commandAction(page.backCommand, page);
        Phone.shown(ComposeForm.class);
        // Back leaves the editor as it was, so its background is still 0.
        assertEquals(0, editor.background);

        compose.commandAction(compose.editCommand, compose);
        page = Phone.shown(SendForm.class);
        Phone.move(page.backgroundField, Canvas.RIGHT, 3);
        Phone.move(page.foregroundField, Canvas.RIGHT, 2);
        Phone.move(page.preview, Canvas.RIGHT, 4);
        // Only Ok copies the three indexes into the editor.
        page.commandAction(page.okCommand, page);
        Phone.shown(ComposeForm.class);
        assertEquals(2, editor.background);
        assertEquals(1, editor.foreground);
        assertEquals(3, editor.border);
    }

    @Test
    public void theSmileyPageInsertsTheChosenSmiley() {
        compose.commandAction(compose.smileyCommand, compose);
        SettingsForm page = Phone.shown(SettingsForm.class);
        page.commandAction(page.backCommand, page);
        Phone.shown(ComposeForm.class);
        // Back from the smiley page inserts nothing.
        assertEquals("", editor.saveState().text);

        compose.commandAction(compose.smileyCommand, compose);
        page = Phone.shown(SettingsForm.class);
        // Two RIGHT moves select the smiley whose code is entry 1 of getSmileyTextCodes, and
        // activating it inserts that code as the text.
        Phone.move(page.smileys, Canvas.RIGHT, 2);
        page.smileys.listener.itemActivated();
        Phone.shown(ComposeForm.class);
        assertEquals(SmileyTable.getSmileyTextCodes()[1], editor.saveState().text);
    }

    @Test
    public void theSymbolPageInsertsTheChosenCharacter() {
        compose.commandAction(compose.symbolCommand, compose);
        MainForm page = Phone.shown(MainForm.class);
        Phone.move(page.symbols, Canvas.RIGHT, 2);
        page.symbols.listener.itemActivated();
        Phone.shown(ComposeForm.class);
        // Two RIGHT moves select '!'.
        assertEquals("!", editor.saveState().text);

        compose.commandAction(compose.symbolCommand, compose);
        page = Phone.shown(MainForm.class);
        // Moving right 8 and then up 1 selects '"', which lands after the '!' because the same
        // compose form, with its text, is shown again.
        Phone.move(page.symbols, Canvas.RIGHT, 8);
        Phone.move(page.symbols, Canvas.UP, 1);
        page.symbols.listener.itemActivated();
        Phone.shown(ComposeForm.class);
        assertEquals("!\"", editor.saveState().text);
    }

    @Test
    public void exitAsksToSaveADraftAndYesSavesIt() {
        type("2");
        compose.commandAction(compose.exitCommand, compose);
        ConfirmAlert prompt = Phone.shown(ConfirmAlert.class);
        prompt.commandAction(prompt.cancelCommand, prompt);
        Phone.shown(HomeScreen.class);
        // Cancel on the draft prompt saves nothing, so the drafts store stays empty.
        assertEquals(0, Phone.count(AppMain.drafts));

        // A new ComposeForm is opened, so the 'a' typed before is gone and must be typed again.
        compose = Phone.choose(Phone.shown(HomeScreen.class), 0, ComposeForm.class);
        compose.editor.keyPressed('2');
        compose.commandAction(compose.exitCommand, compose);
        prompt = Phone.shown(ConfirmAlert.class);
        prompt.commandAction(prompt.confirmCommand, prompt);
        Phone.shown(HomeScreen.class);
        // Confirm saves exactly one draft.
        assertEquals(1, Phone.count(AppMain.drafts));
    }

    @Test
    public void aDraftKeepsItsTextColoursBorderAndSmileysThroughTheStoreAndForward() {
        type("2");
        editor.insertEmbed(SmileyTable.getSmileyTextCodes()[4]);
        editor.insertChar('!');
        // Border 11 is stored as the header character '0'+11, which is ';', and parseString reads
        // it back as 11.
        editor.setBackground(5);
        editor.setForeground(7);
        editor.setBorder(11);
        DataPacket saved = editor.saveState();
        DataPacket parsed = new DataPacket();
        parsed.parseString(saved.encodeString());
        // parseString of encodeString must give back the same encoding, header and text alike.
        assertEquals(saved.encodeString(), parsed.encodeString());
        // The text is everything after the 4-character header.
        assertEquals(saved.text, saved.encodeString().substring(4));

        compose.commandAction(compose.exitCommand, compose);
        ConfirmAlert prompt = Phone.shown(ConfirmAlert.class);
        prompt.commandAction(prompt.confirmCommand, prompt);
        ThreadList drafts = Phone.choose(Phone.shown(HomeScreen.class), 3, ThreadList.class);
        // The list entry is "a!", without the smiley code that was saved between 'a' and '!'.
        assertEquals("a!", drafts.getString(0));
        drafts.commandAction(drafts.selectCommand, drafts);
        MessageView view = Phone.shown(MessageView.class);
        view.commandAction(view.forwardCommand, view);
        DataPacket forwarded = Phone.shown(ComposeForm.class).editor.saveState();
        // Forward keeps the whole encoding, so saveState of the new editor matches the draft
        // exactly.
        assertEquals(saved.encodeString(), forwarded.encodeString());
        // Version 1 comes from saveState, since the test never sets it.
        assertEquals(1, forwarded.version);
        assertEquals(11, forwarded.border);
        assertEquals(5, forwarded.background);
        assertEquals(7, forwarded.foreground);
    }
}

/*
 * Makes the text areas for editing in place; each keeps its layout current as its caret moves.
 */
package app.table;

import javax.swing.JTextArea;

class InlineEditor {
    JTextArea createEditor(String text) {
        JTextArea area = new JTextArea(text);
        area.addCaretListener(new CaretRevalidator(this, area));
        return area;
    }
}

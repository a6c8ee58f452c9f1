/*
 * Keeps a text area's layout current while it is edited: on every caret move it calls revalidate
 * on the area, which makes Swing lay it out again so a changed preferred size takes effect.
 */
package app.table;

import javax.swing.JTextArea;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class CaretRevalidator implements CaretListener {
	private final JTextArea editor;

	private final InlineEditor owner;

	
	CaretRevalidator(InlineEditor ownerEditor, JTextArea editor) {
		this.owner = ownerEditor;
		this.editor = editor;
	}
	
	public void caretUpdate(CaretEvent e) {
		editor.revalidate();
	}
}

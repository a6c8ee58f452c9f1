/*
 * Swing action with a display name that, when fired, resolves the event's target through the
 * toolbar and runs its secondary command with a zero byte argument.
 */
package app.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SecondaryAction extends AbstractAction {
    private final ToolbarController toolbar;

    SecondaryAction(ToolbarController toolbar, String name) {
        super(name);
        this.toolbar = toolbar;
    }

    public void actionPerformed(ActionEvent event) {
        toolbar.runSecondary((byte) 0, toolbar.targetOf(event));
    }
}

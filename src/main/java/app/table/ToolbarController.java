/*
 * Base of a controller with a toolbar of two commands, primary and secondary, each run on the
 * target that the controller finds for the button's event.
 */
package app.table;

import java.awt.event.ActionEvent;
import javax.swing.JToolBar;

abstract class ToolbarController {
    JToolBar createToolBar(String primaryName, String secondaryName) {
        JToolBar toolBar = new JToolBar();
        toolBar.add(new PrimaryAction(this, primaryName));
        toolBar.add(new SecondaryAction(this, secondaryName));
        return toolBar;
    }

    abstract Object targetOf(ActionEvent event);

    abstract void runPrimary(byte mode, Object target);

    abstract void runSecondary(byte mode, Object target);
}

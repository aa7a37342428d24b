// Stand-in for the EB tresos Studio API, which the host brings.
package dreisoft.tresos.guidedconfig.api.gui.page;

import javax.swing.JPanel;

public abstract class AbstractPage extends JPanel {}

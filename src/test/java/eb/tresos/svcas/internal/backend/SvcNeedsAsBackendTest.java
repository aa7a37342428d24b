/*
 * Checks that availability depends on a registered ECU configuration context, and that a run
 * covers the services left checked on the page, ending at the first error status.
 */
package eb.tresos.svcas.internal.backend;

import static org.junit.Assert.*;

import dreisoft.tresos.guidedconfig.api.context.ECUConfigContext;
import dreisoft.tresos.guidedconfig.api.pushservice.PushService;

import eb.tresos.svcas.internal.SvcNeedsAsPage;

import java.util.Map;

import javax.swing.JCheckBox;

import org.junit.Test;

public class SvcNeedsAsBackendTest {

    private final SvcNeedsAsBackend backend = new SvcNeedsAsBackend();

    @Test
    public void isAvailableOnlyWithAnEnabledEcuConfiguration() {
        // With no context registered, the check returns a failed status rather than null.
        assertFalse(backend.doIsAvailable().isOk());
        backend.getContexts().put("ECUConfigContext", new ECUConfigContext(true));
        assertNull(backend.doIsAvailable());
    }

    @Test
    public void runsTheSelectedServicesAndStopsAtAnError() {
        Map<String, String> modules = PushService.getInstance().modules;
        // The module map belongs to a shared singleton, so it is cleared to keep other tests'
        // entries out.
        modules.clear();
        modules.put("Dem", "4.4.0:Diagnostics");
        modules.put("NvM", "4.2.2:NvRAM");
        backend.getContexts().put("ECUConfigContext", new ECUConfigContext(true));
        SvcNeedsAsPage page = new SvcNeedsAsPage(backend.getMemento());
        backend.doShowPage(page);
        backend.doUpdateWidgetEnablement();
        JCheckBox nvm = (JCheckBox) page.getComponent(1);
        assertEquals("NvM (AUTOSAR 4.2.2): NvRAM", nvm.getText());
        nvm.setSelected(false);
        assertEquals("[OK: request Dem, OK: execute Dem, OK: result Dem]", backend.doRun().toString());

        // PushService.callSync marks a module ok only when its value has a colon after index 0, so
        // 'none' makes Xcp's request fail.
        modules.put("Xcp", "none");
        backend.doShowPage(page);
        backend.doUpdateWidgetEnablement();
        assertEquals(2, page.getComponentCount());
        assertEquals("[OK: request Dem, ERROR: request Xcp]", backend.doRun().toString());
    }
}

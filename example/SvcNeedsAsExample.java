/*
 * Runs the service-needs backend interactively: NAME=VALUE arguments fill the push service's
 * module map, and once the availability check returns no status, a modal dialog shows the service
 * page, after which the run's messages are printed.
 */
import dreisoft.tresos.guidedconfig.api.context.ECUConfigContext;
import dreisoft.tresos.guidedconfig.api.pushservice.PushService;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.svcas.internal.SvcNeedsAsPage;
import eb.tresos.svcas.internal.backend.SvcNeedsAsBackend;

import javax.swing.JDialog;

public class SvcNeedsAsExample {

    public static void main(String[] args) {
        for (String arg : args) {
            // Limit 2 keeps any later '=' in the value; an argument without '=' gives a
            // one-element array, so service[1] throws.
            String[] service = arg.split("=", 2);
            PushService.getInstance().modules.put(service[0], service[1]);
        }
        SvcNeedsAsBackend backend = new SvcNeedsAsBackend();
        backend.getContexts().put("ECUConfigContext", new ECUConfigContext(args.length > 0));
        APIOperationStatus status = backend.doIsAvailable();
        if (status != null) {
            System.out.println(status);
            return;
        }
        SvcNeedsAsPage page = new SvcNeedsAsPage(backend.getMemento());
        backend.doShowPage(page);
        backend.doUpdateWidgetEnablement();
        JDialog dialog = new JDialog((JDialog) null, "Service Needs", true);
        dialog.add(page);
        dialog.pack();
        // Blocks until the modal dialog closes, so doRun sees the final check-box choices.
        dialog.setVisible(true);
        dialog.dispose();
        for (APIOperationStatus message : backend.doRun()) {
            System.out.println(message);
        }
    }
}

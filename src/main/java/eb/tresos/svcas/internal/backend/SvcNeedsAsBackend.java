/*
 * Backs a guided-configuration page for service needs, driving each step through a
 * SvcRequestsEvent sent synchronously with PushService. Before the page is shown, a service-phase
 * event lists the available services and the "/service_config" memento tree is synced to hold one
 * child per service, with enabled, asVersion and description. doRun sends one event through the
 * service, request, execute and result phases, removing the schemas of services whose enabled flag
 * is false between the first two phases. doShowPage must run before doUpdateWidgetEnablement,
 * because it sets the stored page.
 */
package eb.tresos.svcas.internal.backend;

import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;
import dreisoft.tresos.guidedconfig.api.context.ECUConfigContext;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.guidedconfig.api.pushservice.PushService;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.svcas.internal.SvcNeedsAsPage;
import eb.tresos.svcas.internal.generated.operationstatus.SvcAsOperationStatus;
import eb.tresos.svclib.api.event.SvcRequestsEvent;
import eb.tresos.svclib.api.pushservice.ManagedEntries;

import java.util.ArrayList;
import java.util.List;

public class SvcNeedsAsBackend extends AbstractBackend {

    /**
     * Stays null until doShowPage accepts a SvcNeedsAsPage.
     */
    private SvcNeedsAsPage m_configPage = null;

    @Override
    public void doShowPage(AbstractPage page) {
        // Runs before the superclass call and before the page type check, so the memento tree is
        // refreshed even when the page type is then rejected.
        initializeServiceMementos();

        super.doShowPage(page);

        if (!(page instanceof SvcNeedsAsPage)) {
            throw new IllegalStateException("unknown page. Expected " + SvcNeedsAsPage.class.getSimpleName() + " but was " + page.getClass().getSimpleName());
        }
        m_configPage = (SvcNeedsAsPage) page;
    }

    @Override
    public void doUpdateWidgetEnablement() {
        // Guards against a call made before doShowPage has stored the page.
        if (m_configPage == null) {
            throw new IllegalStateException("ConfigPage null");
        }

        super.doUpdateWidgetEnablement();

        m_configPage.doUpdateWidgetEnablement();
    }

    /**
     * Returns null when an enabled ECUConfigContext is present; otherwise returns NO_ECU_CONFIG,
     * including when the context is absent.
     */
    public APIOperationStatus doIsAvailable() {
        ECUConfigContext ecuConfigContext = (ECUConfigContext) getContexts().get(ECUConfigContext.class.getSimpleName());
        if (null != ecuConfigContext && ecuConfigContext.isEnabled()) {
            return null;
        }
        return SvcAsOperationStatus.NO_ECU_CONFIG();
    }

    private void initializeServiceMementos() {
        ECUConfigContext ecuConfigContext = (ECUConfigContext) getContexts().get(ECUConfigContext.class.getSimpleName());
        SvcRequestsEvent event = new SvcRequestsEvent(ecuConfigContext);
        event.setEventType(SvcRequestsEvent.EventType.service, getMemento());
        PushService.getInstance().callSync(event, false);
        List<String> serviceNames = event.listServiceNames();
        Memento configMemento = getMemento().getMemento("/service_config");
        if (configMemento == null) {
            configMemento = getMemento().setMemento("/service_config");
        }
        for (String serviceName : serviceNames) {
            String desc = (String) event.getVariable("desc://" + serviceName);
            // The description must look like "version:label"; for example "4.3:Dem" gives
            // asVersion "4.3" and description "Dem".
            int colonIdx = desc.indexOf(':');
            // Skips entries with no colon (index -1) or a leading colon (index 0); with a trailing
            // colon, as in "4.3:", the label is empty.
            if (colonIdx < 1) {
                continue;
            }

            String asRelVersion = desc.substring(0, colonIdx);
            String label = colonIdx < desc.length() ? desc.substring(colonIdx + 1) : "";

            Memento serviceMemento = configMemento.getMemento(serviceName);
            if (serviceMemento == null) {
                serviceMemento = configMemento.setMemento(serviceName);
            }
            // Only new services get the default true, so an existing user choice is kept while
            // version and description are overwritten.
            if (!serviceMemento.isAttribute("enabled")) {
                serviceMemento.setBoolean("enabled", true);
            }

            serviceMemento.setString("asVersion", asRelVersion);
            serviceMemento.setString("description", label);
        }

        // Iterates over a copy because children are removed from the same collection; this drops
        // services the last event no longer reports.
        for (Memento child : new ArrayList<>(configMemento.getChildren())) {
            if (!serviceNames.contains(child.getId())) {
                configMemento.unsetMemento(child);
            }
        }
    }

    public List<APIOperationStatus> doRun() {
        ECUConfigContext ecuConfigContext = (ECUConfigContext) getContexts().get(ECUConfigContext.class.getSimpleName());
        SvcRequestsEvent event = new SvcRequestsEvent(ecuConfigContext);
        // The request id and managed entries are set only here, not in the refresh above.
        event.createRequestIdModuleIDFromExtensionPoint();
        event.setEventType(SvcRequestsEvent.EventType.service, getMemento());
        event.setManagedEntries(ManagedEntries.load(event));
        PushService.getInstance().callSync(event, false);
        if (hasErrors(event.getMessages())) {
            return new ArrayList<>(event.getMessages());
        }

        //remove the schemas of services that are explicitly not selected
        Memento configMemento = getMemento().getMemento("/service_config");
        if (configMemento != null) {
            List<String> serviceNames = event.listServiceNames();
            for (String serviceName : serviceNames) {
                Memento serviceMemento = configMemento.getMemento(serviceName);
                // Only an explicit false removes the schema; a service without the attribute keeps
                // it.
                if (serviceMemento != null && serviceMemento.isAttribute("enabled")) {
                    if (!serviceMemento.getBoolean("enabled")) {
                        event.removeVariable("schema://" + serviceName);
                    }
                }
            }
        }

        // The same event object carries variables and messages from one phase to the next.
        event.setEventType(SvcRequestsEvent.EventType.request, getMemento());
        PushService.getInstance().callSync(event, false);
        if (hasErrors(event.getMessages())) {
            return new ArrayList<>(event.getMessages());
        }

        // Each phase runs only if the earlier ones produced no non-OK status.
        event.setEventType(SvcRequestsEvent.EventType.execute, getMemento());
        PushService.getInstance().callSync(event, false);
        if (hasErrors(event.getMessages())) {
            return new ArrayList<>(event.getMessages());
        }

        event.setEventType(SvcRequestsEvent.EventType.result, getMemento());
        PushService.getInstance().callSync(event, false);

        // Result-phase messages are returned without an error check, whether or not they are OK.
        return new ArrayList<>(event.getMessages());
    }

    private boolean hasErrors(List<APIOperationStatus> messages) {
        // Returns true at the first status whose isOk is false; an empty list gives false.
        for (APIOperationStatus status : messages) {
            if (!status.isOk()) {
                return true;
            }
        }
        return false;
    }
}

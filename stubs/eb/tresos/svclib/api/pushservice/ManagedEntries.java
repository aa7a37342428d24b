// Stand-in for the EB tresos Studio API, which the host brings.
package eb.tresos.svclib.api.pushservice;

public class ManagedEntries {

    public static ManagedEntries load(Object event) { return new ManagedEntries(); }
}

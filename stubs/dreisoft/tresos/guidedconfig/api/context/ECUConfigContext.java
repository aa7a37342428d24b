// Stand-in for the EB tresos Studio API, which the host brings.
package dreisoft.tresos.guidedconfig.api.context;

public record ECUConfigContext(boolean isEnabled) {}

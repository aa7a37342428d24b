// Stand-in for the EB tresos Studio API, which the host brings.
package dreisoft.tresos.lib2.api.log;

public record APIOperationStatus(boolean isOk, String message) {

    @Override
    public String toString() { return (isOk ? "OK: " : "ERROR: ") + message; }
}

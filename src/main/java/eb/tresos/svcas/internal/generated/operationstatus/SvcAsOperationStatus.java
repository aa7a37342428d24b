/*
 * Each call builds a new failed status saying no ECU configuration is selected.
 */
package eb.tresos.svcas.internal.generated.operationstatus;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;

public class SvcAsOperationStatus {

    public static APIOperationStatus NO_ECU_CONFIG() {
        return new APIOperationStatus(false, "No ECU configuration is selected");
    }
}

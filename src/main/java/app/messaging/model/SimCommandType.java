package app.messaging.model;

/**
 * The registration command stored under "init_reg_action", which decides the SIM slots the
 * registration screen asks numbers for. Any other value reads as NONE.
 */
public enum SimCommandType {
    MT_MO,
    MO_MT,
    ALL_MT,
    NONE;

    public static SimCommandType fromString(String command) {
        for (SimCommandType type : values()) {
            if (type.name().equalsIgnoreCase(command)) {
                return type;
            }
        }
        return NONE;
    }
}

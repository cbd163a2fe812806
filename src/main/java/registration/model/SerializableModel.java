/*
 * Empty base class that makes subclasses such as StatusResponse java.io.Serializable.
 */
package registration.model;

import java.io.Serializable;

public class SerializableModel implements Serializable {
}

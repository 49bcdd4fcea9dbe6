/*
 * Enumerates the two endpoint kinds, LOCAL and REMOTE, and holds no other data.
 */
package i.q.b.b.engine;

public enum EndpointType {
    LOCAL,
    REMOTE
}

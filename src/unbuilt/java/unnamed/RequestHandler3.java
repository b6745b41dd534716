/*
 * Contract for two operations on the same transport, consent config and tagged transport: dispatch
 * returns nothing, execute returns an object.
 */
package unnamed;

public interface RequestHandler3 {
    void dispatch(NetworkTransport networkTransport, ConsentConfig consentConfig, TaggedTransport taggedTransport) throws DataFailure;

    Object execute(NetworkTransport networkTransport, ConsentConfig consentConfig, TaggedTransport taggedTransport) throws AdErrorInfo, DataFailure;
}

/*
 * Encodes a ClientDetails by writing its clientType and then its androidClientInfo to the
 * ValueWriter given as context, under the two static FieldDescriptor keys; the encoder keeps no
 * per-call state, so the shared INSTANCE can be reused.
 */
package unnamed;

import java.io.IOException;

public final class ClientInfoEncoder implements Encoder
{

	public static final FieldDescriptor clientTypeKey=
	FieldDescriptor.of("clientType");

	public static final FieldDescriptor androidClientInfoKey=
	FieldDescriptor.of("androidClientInfo");

	public ClientInfoEncoder(){}

	public static final ClientInfoEncoder INSTANCE=new ClientInfoEncoder();



	// unnamed.Encoder

	@Override
	public final void encode(Object input, Object encoderContext)
	throws IOException{
		ClientDetails info=(ClientDetails)input;
		ValueWriter ctx=(ValueWriter)encoderContext;
		// The input must really be a ClientDetailsValue; any other ClientDetails fails here with
		// ClassCastException.
		ClientDetailsValue cName=(ClientDetailsValue)info;
		ClientKind field=cName.clientType;
		ctx.writeObject(clientTypeKey, field);
		ctx.writeObject(androidClientInfoKey, cName.androidClientInfo);
	}

}

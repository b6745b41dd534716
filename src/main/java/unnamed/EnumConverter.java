/*
 * Maps enum values to their protocol counterparts through a table supplied at construction. Only
 * the forward table is consulted during conversion. A value with no entry raises a checked
 * security exception instead of returning null.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Map;

public final class EnumConverter {
   public final Map enumToProto;
   public final Map protoToEnum;

   public EnumConverter(Map enumToProto, Map protoToEnum) {
      this.enumToProto = enumToProto;
      this.protoToEnum = protoToEnum;
   }

   public Object convertEnum(Enum value) throws GeneralSecurityException {
      Object converted = this.enumToProto.get(value);
      // Any value without a non-null mapping ends in the exception below, whether it is absent
      // from the map or mapped to null.
      if (converted != null) {
         return converted;
      } else {
         StringBuilder message = new StringBuilder("Unable to convert proto enum: ");
         message.append(value);
         throw new GeneralSecurityException(message.toString());
      }
   }
}

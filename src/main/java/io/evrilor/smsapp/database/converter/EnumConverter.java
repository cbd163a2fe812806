/*
 * Converts enum constants to and from their declared names for storage. Each nested subclass fixes
 * one enum type, and toEnum reads that type back at runtime from the subclass's generic
 * superclass. Null maps to null in both directions.
 */
package io.evrilor.smsapp.database.converter;

import app.messaging.model.Channel;
import app.messaging.model.CredentialType;
import app.messaging.model.DeliveryStatus;
import app.messaging.model.Direction;
import app.messaging.model.MessageBox;
import app.messaging.model.Origin;
import app.messaging.model.SmsCategory;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Abstract so that it is only used through a subclass that names a concrete enum type argument,
 * which toEnum relies on.
 */
public abstract class EnumConverter<E extends Enum<E>> {

    /**
     *  Type converter for Origin. This class is required for a workaround to retrieve
     *  generic types at runtime. Fetch type from extended base class.
     */
    public static final class OriginConverter extends EnumConverter<Origin> {}

    public static final class CredentialTypeConverter extends EnumConverter<CredentialType> {}

    public static final class MessageBoxConverter extends EnumConverter<MessageBox> {}

    public static final class SmsCategoryConverter extends EnumConverter<SmsCategory> {}

    public static final class ChannelConverter extends EnumConverter<Channel> {}

    public static final class DirectionConverter extends EnumConverter<Direction> {}

    public static final class DeliveryStatusConverter extends EnumConverter<DeliveryStatus> {}

    /**
     * Reads the enum class from the first type argument of the direct superclass. If the runtime
     * class does not directly extend EnumConverter with a concrete type argument, the
     * ParameterizedType cast throws. A string that matches no constant name makes Enum.valueOf
     * throw IllegalArgumentException.
     */
    public E toEnum(String enumString) {
        if (enumString == null) {
            return null;
        }

        Type genericType = getClass().getGenericSuperclass();
        ParameterizedType parameterizedType = (ParameterizedType) genericType;
        return Enum.valueOf((Class<E>) parameterizedType.getActualTypeArguments()[0], enumString);
    }

    /**
     * Stores name() rather than the ordinal. Reordering constants keeps stored rows readable, but
     * renaming a constant makes toEnum throw on rows written under the old name.
     */
    public String toString(E enumConstant) {
        if (enumConstant == null) {
            return null;
        }

        return enumConstant.name();
    }

}

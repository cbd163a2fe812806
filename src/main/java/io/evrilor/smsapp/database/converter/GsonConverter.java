/*
 * Serializes objects to JSON and back with one shared Gson instance. The target type for parsing
 * comes from each subclass's generic superclass, so generic types such as List<Channel> keep their
 * element type despite erasure. The Message subclass swaps its content object for its text form
 * around each conversion, so the JSON carries only a string for the content.
 */
package io.evrilor.smsapp.database.converter;

import com.google.gson.Gson;

import app.messaging.model.Channel;

import io.evrilor.crypto.common.message.EvrilorMessage;
import io.evrilor.smsapp.database.entities.Message;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public abstract class GsonConverter<T> {

    /**
     * One instance is shared by every subclass and call, so no Gson is built per conversion.
     */
    private static final Gson gson = new Gson();

    /**
     *  Type converter for a list of Channel. This class is required for a workaround to retrieve
     *  generic types at runtime. Fetch type from extended base class.
     */
    public static final class ListConverter extends GsonConverter<List<Channel>> {}

    /**
     * Message content is carried in the JSON as its text form in contentString, not as the
     * EvrilorMessage object.
     */
    public static final class MessageEntityConverter extends GsonConverter<Message> {
        private final EvrilorMessageConverter evrilorMessageConverter = new EvrilorMessageConverter();

        @Override
        public Message toObject(String string) {
            if (string == null) {
                return null;
            }

            // The parsed contentString is turned into the content object through
            // EvrilorMessageConverter, which yields a text message or null. contentString is then
            // cleared, so only content holds the message.
            Message msg =  super.toObject(string);
            msg.setContent(evrilorMessageConverter.toEvrilorMessage(msg.getContentString()));
            msg.setContentString(null);
            return msg;
        }

        @Override
        public String toString(Message object) {
            if (object == null) {
                return null;
            }
            String contentString = object.getContentString();
            EvrilorMessage content = object.getContent();
            // Temporarily mutates the caller's Message. Content is replaced by its text (empty for
            // non-text types) and nulled before serializing, then both original fields are put
            // back, so the caller sees the object unchanged.
            object.setContentString(evrilorMessageConverter.toString(content));
            object.setContent(null);
            String jsonString = super.toString(object);
            object.setContentString(contentString);
            object.setContent(content);
            return jsonString;
        }
    }

    public T toObject(String string) {
        if (string == null) {
            return null;
        }

        // As in EnumConverter, this only works on a direct subclass that names its type argument.
        // For ListConverter the type is List<Channel>, so Gson builds Channel elements.
        Type genericType = getClass().getGenericSuperclass();
        ParameterizedType parameterizedType = (ParameterizedType) genericType;
        Type type = parameterizedType.getActualTypeArguments()[0];
        return gson.fromJson(string, type);
    }

    public String toString(T object) {
        if (object == null) {
            return null;
        }

        return gson.toJson(object);
    }

}

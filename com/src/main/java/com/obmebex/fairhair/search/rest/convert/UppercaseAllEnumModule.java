/*
 * Extends SimpleModule so that, when registered, it also installs lookups that send enum values
 * and enum map keys through the EnumUtils-based deserializers. These lookups sit alongside
 * whatever converters were added to the module. Keys of non-enum types fall back to Jackson's
 * standard key deserializers.
 */
package com.obmebex.fairhair.search.rest.convert;

import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.KeyDeserializer;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.deser.Deserializers;
import com.fasterxml.jackson.databind.deser.std.StdKeyDeserializers;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class UppercaseAllEnumModule extends SimpleModule {
    @Override
    public void setupModule(Module.SetupContext context) {
        context.addKeyDeserializers(new CustomUpperBaseKeyDeserializer());
        context.addDeserializers(new CustomUpperBaseDeserializer());
        // The super call is still needed to register the converters added through addSerializer,
        // addDeserializer and their key variants.
        super.setupModule(context);
    }


    private static class CustomUpperBaseDeserializer extends Deserializers.Base {
        @Override
        public JsonDeserializer<?> findEnumDeserializer(Class<?> type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
            return new UppercaseAllEnumDeserializer(type);
        }
    }

    private class CustomUpperBaseKeyDeserializer extends StdKeyDeserializers {
        @Override
        public KeyDeserializer findKeyDeserializer(JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
            // A non-enum key type, such as String, goes to the standard lookup unchanged.
            if (type.isEnumType())
                return new UppercaseAllEnumKeyDeserializer(type.getRawClass());
            else
                return super.findKeyDeserializer(type, config, beanDesc);
        }
    }
}

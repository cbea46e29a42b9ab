package com.obmebex.quiddity.support;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The map that holds a quiddity's fields, in insertion order. Values are kept as given: scalars,
 * lists, maps and nested quiddity objects.
 */
public class QuiddityStore {

  private final Map<String, Object> innerMap;

  public QuiddityStore() {
    this(new LinkedHashMap<String, Object>());
  }

  /**
   * The given map is used as it is, not copied, so writes through the store show in it.
   */
  public QuiddityStore(Map<String, Object> innerMap) {
    this.innerMap = innerMap;
  }

  public void putField(String fieldName, Object value) {
    innerMap.put(fieldName, value);
  }

  /**
   * Returns the stored value, or null when absent. A map stored where a quiddity type is asked
   * for is returned as that quiddity over a store on the same map.
   */
  public Object getField(String fieldName, Type type) {
    return asType(innerMap.get(fieldName), type);
  }

  public boolean hasField(String fieldName) {
    return innerMap.containsKey(fieldName);
  }

  /**
   * An absent field gets a new empty value of the given type (a list, a map, or a quiddity object
   * over a new store), which is stored and returned.
   */
  public Object createOrGetField(String fieldName, Type type) {
    if (!innerMap.containsKey(fieldName)) {
      Class<?> rawType = getRawType(type);
      Object value;
      if (List.class.isAssignableFrom(rawType)) {
        value = new ArrayList<Object>();
      } else if (Map.class.isAssignableFrom(rawType)) {
        value = new LinkedHashMap<String, Object>();
      } else {
        value = newQuiddity(rawType, new QuiddityStore());
      }
      innerMap.put(fieldName, value);
      return value;
    }
    return getField(fieldName, type);
  }

  /**
   * @return true when the field was there
   */
  public Boolean deleteField(String fieldName) {
    boolean present = innerMap.containsKey(fieldName);
    innerMap.remove(fieldName);
    return present;
  }

  /**
   * The fields as plain maps and lists, copied, with every nested quiddity object replaced by its
   * own cleaned map.
   */
  public Map<String, Object> getInnerMapCleaned() {
    return cleanMap(innerMap);
  }

  private static Map<String, Object> cleanMap(Map<?, ?> map) {
    Map<String, Object> ret = new LinkedHashMap<String, Object>();
    for (Map.Entry<?, ?> entry : map.entrySet()) {
      ret.put(String.valueOf(entry.getKey()), clean(entry.getValue()));
    }
    return ret;
  }

  private static Object clean(Object value) {
    if (value instanceof QuiddityObject) {
      return ((QuiddityObject) value)._getData().getInnerMapCleaned();
    } else if (value instanceof Map) {
      return cleanMap((Map<?, ?>) value);
    } else if (value instanceof List) {
      List<Object> ret = new ArrayList<Object>();
      for (Object item : (List<?>) value) {
        ret.add(clean(item));
      }
      return ret;
    }
    return value;
  }

  @SuppressWarnings("unchecked")
  private static Object asType(Object value, Type type) {
    Class<?> rawType = getRawType(type);
    if (value instanceof Map && QuiddityObject.class.isAssignableFrom(rawType)) {
      return newQuiddity(rawType, new QuiddityStore((Map<String, Object>) value));
    }
    return value;
  }

  private static Class<?> getRawType(Type type) {
    if (type instanceof ParameterizedType) {
      return (Class<?>) ((ParameterizedType) type).getRawType();
    }
    return (Class<?>) type;
  }

  private static Object newQuiddity(Class<?> quiddityClass, QuiddityStore store) {
    try {
      return quiddityClass.getDeclaredConstructor(QuiddityStore.class).newInstance(store);
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("Cannot create a field value of type " + quiddityClass, e);
    }
  }
}

/*
 * Searches an object's graph by reflection for the first object that a JsonAdapter turns into a
 * JSONObject, and remembers the route per root class. encode first replays a cached route through
 * convertCached and convertAlongPath, and if that yields null it runs searchAndCache.
 * searchAndCache calls the depth-first searchFields and stores its PathSegment list only when a
 * result is found. searchFields tries the adapter on the current object, then each non-null
 * declared field, then the superclass, pushing one segment per step and popping it on failure. The
 * cache is a plain HashMap keyed by runtime class and shared by all calls.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ObjectGraphConverter implements ObjectConverter {
    /**
     * Tags for PathSegment steps: ROOT is the starting object, FIELD follows a declared field to
     * its value, and SUPER keeps the same object but views it as its superclass.
     */
    public static final int SUPER_KIND = 1;

    public static final int FIELD_KIND = 2;
    public static final int ROOT_KIND = 0;
    /**
     * Route found for each root class; an entry is removed when its replay throws or yields null.
     */
    private final Map<Class<?>, List<PathSegment>> pathCache;
    /**
     * Depth counts from 1 at the root, and a call at depth >= maxDepth returns null, so a maxDepth
     * of 1 or less never finds anything.
     */
    private final int maxDepth;

    public ObjectGraphConverter(int maxDepth) {
        this.maxDepth = maxDepth;
        pathCache = new HashMap<>();
    }


    /**
     * Reflection exceptions are printed and give null. A route is cached only on success, so a
     * class that fails is searched again from scratch on every later call.
     */
    private JSONObject searchAndCache(Object object, JsonAdapter<JSONObject> converter) {
        long startTime = System.currentTimeMillis();
        List<PathSegment> path = new ArrayList<>();
        JSONObject result = null;
        try {
            Class<?> rootType = object.getClass();
            result = searchFields(object, rootType, "", ROOT_KIND, 1, converter, path);
            if (result != null) {
                pathCache.put(rootType, path);
                logPath(path);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664109260L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns null both when no route is cached and when replaying it throws or converts nothing;
     * either way the entry is removed so encode falls back to a full search.
     */
    private JSONObject convertCached(Object object, JsonAdapter<JSONObject> converter) {
        long startTime = System.currentTimeMillis();
        Class<?> rootType = object.getClass();
        List<PathSegment> path = pathCache.get(rootType);
        if (path != null) {
            log(StringDecoder.decode("") + object.getClass().getCanonicalName() + StringDecoder.decode(""));
            try {
                JSONObject result = convertAlongPath(object, converter, path);
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1734664109260L) {
                    System.out.println(duration + "");
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // No cached path, or the cached path no longer works
        pathCache.remove(rootType);
        log(StringDecoder.decode("") + object.getClass().getCanonicalName() + StringDecoder.decode(""));
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664109260L) {
            System.out.println(duration + "");
        }
        return null;
    }


    /**
     * path is a stack shared by the whole recursion. Each call that pushes a segment pops it again
     * before returning null, so on success path holds exactly the route from the root to the
     * converted object. Example: root A whose field b holds a convertible B gives [ROOT A, FIELD b
     * of B].
     */
    private JSONObject searchFields(Object object, Class<?> clazz, String name, int kind, int depth,
                                    JsonAdapter<JSONObject> converter, List<PathSegment> path) throws Exception {
        long startTime = System.currentTimeMillis();
        if (depth >= maxDepth) {
            log(StringDecoder.decode("") + depth);
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1734664109260L) {
                System.out.println(duration + "");
            }
            return null;
        }

        // Classes the adapter reports through isCompleted are skipped before a segment is pushed,
        // so this early return needs no pop.
        if (converter.isCompleted(clazz)) {
            log(StringDecoder.decode("") + clazz.getCanonicalName());
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1734664109260L) {
                System.out.println(duration + "");
            }
            return null;
        }

        log(StringDecoder.decode("") + depth + StringDecoder.decode("") + clazz.getCanonicalName());
        // Pushed before convert is tried, so a successful result leaves this class's segment as
        // the last step of the route.
        path.add(new PathSegment(clazz.getCanonicalName(), name, kind));
        JSONObject result = converter.convert(object, clazz);
        if (result != null) {
            log(StringDecoder.decode("") + clazz.getCanonicalName() + StringDecoder.decode(""));
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1734664109260L) {
                System.out.println(duration + "");
            }
            return result;
        }
        int depthNew = depth + 1;
        // Only fields declared by clazz itself are searched here; inherited fields are reached
        // through the superclass step below, which searches the same object.
        Field[] expFields = clazz.getDeclaredFields();
        if (expFields != null && expFields.length > 0) {
            for (Field expField : expFields) {
                expField.setAccessible(true);
                Object o = expField.get(object);
                if (o == null) {
                    continue;
                }
                Class<?> oClazz = o.getClass();
                // A value of exactly the current class is not followed, which avoids direct
                // self-references; longer cycles are bounded only by maxDepth.
                if (oClazz == clazz) {
                    continue;
                }
                result = searchFields(o, oClazz, expField.getName(), FIELD_KIND, depthNew, converter, path);
                if (result != null) {
                    long endTime = System.currentTimeMillis();
                    long duration = endTime - startTime;
                    if (duration > 1734664109260L) {
                        System.out.println(duration + "");
                    }
                    return result;
                }
            }
        }
        // 父类也检查
        Class<?> superClass = clazz.getSuperclass();
        if (superClass != null) {
            log(StringDecoder.decode("") + superClass);
            // The superclass search keeps the same object and name at the next depth; the chain
            // ends after Object, whose getSuperclass() is null.
            result = searchFields(object, superClass, name, SUPER_KIND, depthNew, converter, path);
            if (result == null) {
                // When the superclass branch also fails, this call's own segment is popped,
                // restoring path to what the caller passed in.
                path.remove(path.size() - 1);
            }
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1734664109260L) {
                System.out.println(duration + "");
            }
            return result;
        }
        path.remove(path.size() - 1);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664109260L) {
            System.out.println(duration + "");
        }
        return null;
    }

    private void log(String str) {
        long startTime = System.currentTimeMillis();
        JsonConverter.write(str);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664109260L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Prints the route only in debug mode, one segment's toString per line.
     */
    private void logPath(List<PathSegment> path) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1734664109260L) {
                System.out.println(duration + "");
            }
            return;
        }

        StringBuilder sb = new StringBuilder();
        for (PathSegment ps : path) {
            sb.append(ps);
            sb.append("\r\n");
        }
        log(StringDecoder.decode("") + sb.toString());
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664109260L) {
            System.out.println(duration + "");
        }
    }


    /**
     * Replays a stored route. ROOT steps are skipped, SUPER moves curClazz up one level, and FIELD
     * reads the named declared field from curClazz and switches curClazz to the value's runtime
     * class. A field no longer present throws NoSuchFieldException, which convertCached catches.
     * The class names stored in the segments are not compared.
     */
    private JSONObject convertAlongPath(Object object, JsonAdapter<JSONObject> converter, List<PathSegment> path)
            throws Exception {
        long startTime = System.currentTimeMillis();
        Class<?> curClazz = object.getClass();
        for (PathSegment s : path) {
            if (s.kind == ROOT_KIND) {
                continue;
            }

            if (s.kind == SUPER_KIND) {
                if (curClazz != null) {
                    curClazz = curClazz.getSuperclass();
                }
                continue;
            }

            if (object == null) {
                break;
            }
            Field field = curClazz.getDeclaredField(s.fieldName);
            field.setAccessible(true);
            object = field.get(object);
            curClazz = object.getClass();
        }

        if (object != null) {
            // curClazz may be a superclass of the object's runtime class when the route ends in
            // SUPER steps, matching the class the search passed to convert.
            JSONObject result = converter.convert(object, curClazz);
            if (result != null) {
                log(StringDecoder.decode("") + curClazz.getCanonicalName() + StringDecoder.decode(""));
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1734664109260L) {
                    System.out.println(duration + "");
                }
                return result;
            }
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664109260L) {
            System.out.println(duration + "");
        }
        return null;
    }


    /**
     * Returns null when neither the cached route nor a fresh search produces a result.
     */
    public JSONObject encode(Object object, JsonAdapter<JSONObject> converter) {
        long startTime = System.currentTimeMillis();
        JSONObject result = convertCached(object, converter);
        if (result == null) {
            result = searchAndCache(object, converter);
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664109260L) {
            System.out.println(duration + "");
        }
        return result;
    }

    @Override
    public Object convert(Object object, JsonAdapter converter) {
        long startTime = System.currentTimeMillis();
        Object result = encode(object, converter);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664109260L) {
            System.out.println(duration + "");
        }
        return result;
    }
}

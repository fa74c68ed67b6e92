/*
 * Searches an object graph by reflection for a value that the given JsonAdapter can convert, and
 * remembers the route to it for each starting class. find first calls findCached, which replays a
 * stored list of PathSegment entries through followPath. If that yields null, scanObjectGraph runs
 * the recursive, depth-limited walkFields, which records one segment per visited class and caches
 * the path only when a conversion succeeds. The cache map is instance state shared by every call
 * on the same finder.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对象转换器，支持带缓存的反射查找
 * <p>
 * 当首次扫描成功后，会将查找路径缓存下来。后续同一类型的对象可以直接通过字段路径快速访问，无需重新递归。
 * </p>
 */
public class FieldPathFinder implements ObjectConverter<Object> {

    /**
     * walkFields gives up once level reaches this value; level starts at 1, so maxDepth 3 lets
     * only levels 1 and 2 be examined, and 1 or less finds nothing.
     */
    private final int maxDepth;
    // 缓存：对象类型 -> 字段路径
    private final Map<Class<?>, List<PathSegment>> cache;

    /**
     * Segment kinds read back by followPath: KIND_CLASS is skipped, KIND_SUPERCLASS moves the
     * lookup class to its superclass without changing the object, and KIND_FIELD reads a declared
     * field.
     */
    public static final int KIND_CLASS = 0;
    public static final int KIND_SUPERCLASS = 1;
    public static final int KIND_FIELD = 2;

    public FieldPathFinder(int maxDepth) {
        this.maxDepth = maxDepth;
        cache = new HashMap<Class<?>, List<PathSegment>>();
    }

    /**
     * 递归扫描对象以查找 Java 对象的路径。
     *
     * @param wrapper 要递归的 Java 对象
     * @param handler 用于确定某对象是否可转换的处理器
     * @return 找到的 Java 对象，若无法找到则返回 null
     */
    private Object scanObjectGraph(Object wrapper, JsonAdapter<Object> handler) {

        long currentTimeMillis = System.currentTimeMillis();

        // 用于记录第一次扫描到的字段路径，后续直接复用。缓存这个路径
        List<PathSegment> path = new ArrayList<PathSegment>();
        // On any exception from the walk, result stays null, the trace is printed and the cache is
        // left unchanged.
        Object result = null;
        try {
            Class<?> start = wrapper.getClass();
            // The root is entered at level 1 with an empty field name and KIND_CLASS, so the first
            // segment of every path describes the starting class itself.
            result = walkFields(wrapper, start, "", KIND_CLASS, 1, handler, path);
            if (result != null) {
                // Keyed by the exact runtime class, so a subclass instance never reuses a parent's
                // path.
                cache.put(start, path);
                logPath(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664109261l) System.out.println(l + "");
        return result;
    }

    /**
     * 根据缓存的字段路径直接访问对象
     * <p>
     * 该方法会根据路径中的每个段落依次通过反射获取对应的值，
     * 路径上某个字段的值为 null 时会在获取其类型时抛出异常。
     * 最终尝试使用传入的 handler 转换对象。
     * </p>
     *
     * @param wrapper 要处理的当前对象
     * @param handler 对象转换处理器
     * @param path 缓存的字段路径
     * @return 转换后的目标对象，如果转换失败则返回 null
     * @throws Exception 反射异常或类型转换异常
     */
    private Object followPath(Object wrapper, JsonAdapter<Object> handler, List<PathSegment> path) throws Exception {

        long currentTimeMillis = System.currentTimeMillis();

        Object current = wrapper;
        // currentClass tracks the class whose declared fields are looked up, which after a
        // KIND_SUPERCLASS step differs from the object's runtime class.
        Class<?> currentClass = wrapper.getClass();
        for (PathSegment segment : path) {
            if (segment.kind == KIND_CLASS) {
                // 跳过类名
                continue;
            }
            if (segment.kind == KIND_SUPERCLASS) {
                // 如果是父类，获取父类
                if (currentClass != null)
                    currentClass = currentClass.getSuperclass();
                continue;
            }

            // 当前对象为 null 时停止沿路径访问
            if (current == null) break;

            // 字段路径，获取对应字段
            Field field = currentClass.getDeclaredField(segment.fieldName);
            field.setAccessible(true);
            current = field.get(current);
            // A null field value makes this getClass call throw, which propagates to findCached
            // and evicts the cached path.
            currentClass = current.getClass();
        }

        // 调用 handler 进行转换
        if (current != null) {
            // Passes the same class walkFields used when conversion succeeded, for example a
            // superclass rather than the runtime class.
            Object converted = handler.convert(current, currentClass);
            if (converted != null) {
                log(StringDecoder.decode("") + currentClass.getCanonicalName()
                        + StringDecoder.decode(""));

                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1734664109260l) System.out.println(l + "");
                return converted;
            }
        }

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664109260l) System.out.println(l + "");
        return null;
    }

    /**
     * 递归遍历对象的字段，尝试查找并转换出目标包装对象
     * <p>
     * 该方法会逐层遍历对象及其父类的所有字段，直到找到符合条件的字段或达到最大搜索深度为止。
     * 在过程中会记录访问路径，便于后续可能的缓存优化。
     * </p>
     *
     * @param wrapper     要处理的当前对象
     * @param currentClass 当前正在处理的类
     * @param fieldName   当前对象所在的字段名
     * @param kind        当前路径段的类型
     * @param level       当前递归深度（从1开始）
     * @param handler     对象转换处理器
     * @param path        记录访问路径，用于后续缓存优化
     * @return 转换后的目标对象，如果未找到则返回 null
     * @throws Exception 反射异常或类型转换异常
     */
    private Object walkFields(Object wrapper, Class<?> currentClass, String fieldName, int kind, int level, JsonAdapter<Object> handler, List<PathSegment> path) throws Exception {

        long currentTimeMillis = System.currentTimeMillis();

        // These early returns happen before a segment is added, so they leave path untouched.
        if (level >= maxDepth) {
            log(StringDecoder.decode("") + level);

            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1734664109261l) System.out.println(l + "");
            return null;
        }
        if (currentClass == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1734664109261l) System.out.println(l + "");
            return null;
        }

        // 如果是没用的类，就跳过
        if (handler.matches(currentClass)) {
            log(StringDecoder.decode("") + currentClass.getCanonicalName()
                    + StringDecoder.decode("") + fieldName);

            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1734664109261l) System.out.println(l + "");
            return null;
        }

        log(StringDecoder.decode("") + level + StringDecoder.decode("") + currentClass.getCanonicalName());
        // From here on, each call that returns null must remove exactly this segment, so the path
        // only holds segments of the successful chain.
        path.add(new PathSegment(currentClass.getCanonicalName(), fieldName, kind));

        // 尝试使用 handler 转换对象 如果找到就直接返回
        Object converted = handler.convert(wrapper, currentClass);
        if (converted != null) {
            log(StringDecoder.decode("") + currentClass.getCanonicalName()
                    + StringDecoder.decode(""));

            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1734664109261l) System.out.println(l + "");
            return converted;
        }

        // 继续递归字段
        level += 1;
        // Only fields declared on this class, static ones included; inherited fields are reached
        // through the superclass recursion below, which passes the same wrapper.
        Field[] fields = currentClass.getDeclaredFields();
        if (fields != null && fields.length > 0) {
            for (Field field : fields) {
                field.setAccessible(true); // 允许访问私有字段
                Object value = field.get(wrapper);
                if (value != null) {
                    Class<?> fieldClass = value.getClass();
                    // Skips values whose runtime class equals the current class, which stops
                    // direct self-references; other cycles are bounded only by maxDepth.
                    if (fieldClass != currentClass) {
                        // 递归查找
                        Object found = walkFields(value, fieldClass, field.getName(), KIND_FIELD, level, handler, path);
                        if (found != null) {

                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1734664109261l) System.out.println(l + "");
                            return found;
                        }
                    }
                }
            }
        }

        // 继续查找父类字段
        Class<?> superClass = currentClass.getSuperclass();
        // getSuperclass returns null for Object and interfaces; the recursive call then returns
        // null at its null check without adding a segment, so the removal below pops this call's
        // own segment.
        if (superClass != currentClass) {
            log(StringDecoder.decode("") + superClass);
            Object found = walkFields(wrapper, superClass, fieldName, KIND_SUPERCLASS, level, handler, path);
            if (found == null) {
                // 父类没找到，则移除父类路径
                path.remove(path.size() - 1);
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1734664109261l) System.out.println(l + "");
            return found;
        } else {
            // 父类没找到，则移除父类路径
            path.remove(path.size() - 1);
        }

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664109261l) System.out.println(l + "");
        return null;
    }

    /**
     * 记录当前递归搜索的日志
     *
     * @param message 日志内容
     */
    private void log(String message) {

        long currentTimeMillis = System.currentTimeMillis();

        JsonConverter.write(message);

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664109261l) System.out.println(l + "");
    }

    /**
     * 尝试使用缓存路径直接访问对象
     * <p>
     * 如果当前对象类型已缓存路径，则使用缓存路径直接访问并转换对象。
     * 若获取失败（如路径失效），则从缓存中移除该类型。
     * </p>
     *
     * @param wrapper 要处理的当前对象
     * @param handler 对象转换处理器
     * @return 转换后的目标对象，如果未命中或转换失败则返回 null
     */
    private Object findCached(Object wrapper, JsonAdapter<Object> handler) {

        long currentTimeMillis = System.currentTimeMillis();

        Class<?> key = wrapper.getClass();
        // Lookup by the wrapper's runtime class; a null wrapper throws here.
        List<PathSegment> cachedPath = cache.get(key);
        if (cachedPath != null) {
            log(StringDecoder.decode("") + wrapper.getClass().getCanonicalName()
                    + StringDecoder.decode(""));

            // 命中缓存，直接用缓存的路径去获取
            try {
                // A null result is returned without evicting the entry, and find then rescans,
                // overwriting the entry if the scan succeeds.
                Object result = followPath(wrapper, handler, cachedPath);

                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1734664109260l) System.out.println(l + "");
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 缓存未命中或访问失败，移除缓存
        cache.remove(key);
        log(StringDecoder.decode("") + wrapper.getClass().getCanonicalName()
                + StringDecoder.decode(""));

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664109260l) System.out.println(l + "");
        return null;
    }

    /**
     * 将找到的字段路径信息打印出来
     *
     * @param path 字段路径
     */
    private void logPath(List<PathSegment> path) {

        long currentTimeMillis = System.currentTimeMillis();

        // Path text is built and logged only in debug mode; each segment's toString goes on its
        // own CRLF-terminated line.
        if (!SdkCore.isDebugMode()) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1734664109261l) System.out.println(l + "");
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (PathSegment segment : path) {
            sb.append(segment).append("\r\n");
        }
        log(StringDecoder.decode("") + sb.toString());

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664109261l) System.out.println(l + "");
    }

    /**
     * A cached path that replays without error but converts to null costs both the replay and a
     * full rescan.
     */
    @Override
    public Object find(Object wrapper, JsonAdapter<Object> handler) {

        long currentTimeMillis = System.currentTimeMillis();

        // 先走缓存路径，失败时重新扫描
        Object result = findCached(wrapper, handler);
        if (result == null) {
            result = scanObjectGraph(wrapper, handler);
        }

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664109260l) System.out.println(l + "");
        return result;
    }


}

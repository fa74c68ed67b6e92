/*
 * Holds a mutable set of ad settings behind getters and setters: a loader, a callback, a
 * container, an Android Context, several strings, ints and flags, and a nested Ticket. It also
 * provides value-style copy, equals, hashCode and toString. copy builds a new instance and assigns
 * every field by reference, so both objects share the same loader, callback, context, container
 * and Ticket. equals and hashCode cover every field except autoStrategyId, and a Ticket's retain
 * count feeds into both, so retaining a shared Ticket changes the outer object's hash too. Most
 * methods wrap their body in a millisecond timer whose print branch runs only above a fixed
 * threshold, and no returned value depends on it.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * A mutable holder with a public no-argument constructor; all of its state lives in the fields
 * below and is reached through the accessors.
 */
public class Settings3 {
    /**
     * count, index, level and offset are plain ints with no range checks, and each one takes part
     * in equals and hashCode.
     */
    private int count;
    private Context appContext;
    private String key;
    private AdPositionLoader source;
    /**
     * The only field marked nullable; its getter and setter carry the same annotation.
     */
    @Nullable
    private AdCallback info;
    private AdContainer handle;
    private String label;
    private String path;
    private String name;
    private String url;
    private int index;
    private int level;
    private boolean enabled;
    /**
     * Assignments share this Ticket rather than duplicating it, so every Settings3 built by copy
     * points at the same counter.
     */
    private Settings3.Ticket ticket;
    private boolean visible;
    private int offset;
    /**
     * copy carries this value over, but equals, hashCode and toString leave it out, so two
     * instances that differ only here compare equal and hash alike.
     */
    private String autoStrategyId;

    /** 自动策略的 id */
    public String getAutoStrategyId() {
        return autoStrategyId;
    }

    /**
     * A plain assignment with no timing wrapper, unlike the other setters; any value, including
     * null, is stored as given.
     */
    public void setAutoStrategyId(String autoStrategyId) {
        this.autoStrategyId = autoStrategyId;
    }

    /**
     * Every field starts at its Java default: null references, zero ints and false flags. Callers
     * fill the instance through the setters.
     */
    public Settings3() {
    }

    /**
     * Returns a new Settings3 whose sixteen compared fields and autoStrategyId hold the same
     * values as this one, so the result equals this object.
     */
    public Settings3 copy() {
        // The elapsed milliseconds around the copy feed only the print branch below; the returned
        // object does not depend on them.
        long timer = System.currentTimeMillis();
        Settings3 content = new Settings3();
        // Fields are assigned directly, not through getters, so each reference field in the copy
        // points at the same object as here. That includes the Ticket, whose retain count is then
        // shared.
        content.source = this.source;
        content.count = this.count;
        content.key = this.key;
        content.path = this.path;
        content.info = this.info;
        content.appContext = this.appContext;
        content.handle = this.handle;
        content.label = this.label;
        content.level = this.level;
        content.url = this.url;
        content.visible = this.visible;
        content.name = this.name;
        content.enabled = this.enabled;
        content.offset = this.offset;
        content.ticket = this.ticket;
        content.index = this.index;
        content.autoStrategyId = this.autoStrategyId;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
        return content;
    }

    /**
     * Returns true for the same instance and false for anything that is not a Settings3. Next it
     * requires other.canEqual(this). It then compares the six primitive fields before the ten
     * reference fields and returns false at the first difference.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        else if (!(o instanceof Settings3)) return false;
        else {
            Settings3 other = (Settings3) o;
            // Asking the other object lets a subclass that overrides canEqual refuse to equal a
            // plain Settings3, even when the plain one does the asking.
            if (!other.canEqual(this)) return false;
            else if (this.getCount() != other.getCount()) return false;
            else if (this.getLevel() != other.getLevel()) return false;
            else if (this.isVisible() != other.isVisible()) return false;
            else if (this.getIndex() != other.getIndex()) return false;
            else if (this.isEnabled() != other.isEnabled()) return false;
            else if (this.getOffset() != other.getOffset()) return false;
            else {
                // Each labeled block breaks out when both values are null or both are equal, and
                // otherwise falls through to return false. It is the same null-safe test that the
                // other fields write as if/else.
                sourceCheck:
                {
                    Object this$source = this.getSource();
                    Object other$source = other.getSource();
                    if (this$source == null) {
                        if (other$source == null) {
                            break sourceCheck;
                        }
                    } else if (this$source.equals(other$source)) {
                        break sourceCheck;
                    }
                    return false;
                }
                keyCheck:
                {
                    Object this$key = this.getKey();
                    Object other$key = other.getKey();
                    if (this$key == null) {
                        if (other$key == null) {
                            break keyCheck;
                        }
                    } else if (this$key.equals(other$key)) {
                        break keyCheck;
                    }
                    return false;
                }
                // Example: a null path here and "x" on the other object returns false at once,
                // while both null moves on to the info check.
                Object this$path = this.getPath();
                Object other$path = other.getPath();
                if (this$path == null) {
                    if (other$path != null) {
                        return false;
                    }
                } else if (!this$path.equals(other$path)) {
                    return false;
                }
                // info is nullable by annotation, so a null on both sides is an ordinary match
                // here.
                Object this$info = this.getInfo();
                Object other$info = other.getInfo();
                if (this$info == null) {
                    if (other$info != null) {
                        return false;
                    }
                } else if (!this$info.equals(other$info)) {
                    return false;
                }
                // Contexts are compared through the Context object's own equals method.
                contextCheck:
                {
                    Object this$appContext = this.getAppContext();
                    Object other$appContext = other.getAppContext();
                    if (this$appContext == null) {
                        if (other$appContext == null) {
                            break contextCheck;
                        }
                    } else if (this$appContext.equals(other$appContext)) {
                        break contextCheck;
                    }
                    return false;
                }
                Object this$handle = this.getHandle();
                Object other$handle = other.getHandle();
                if (this$handle == null) {
                    if (other$handle != null) {
                        return false;
                    }
                } else if (!this$handle.equals(other$handle)) {
                    return false;
                }
                Object this$label = this.getLabel();
                Object other$label = other.getLabel();
                if (this$label == null) {
                    if (other$label != null) {
                        return false;
                    }
                } else if (!this$label.equals(other$label)) {
                    return false;
                }
                Object this$url = this.getUrl();
                Object other$url = other.getUrl();
                if (this$url == null) {
                    if (other$url != null) {
                        return false;
                    }
                } else if (!this$url.equals(other$url)) {
                    return false;
                }
                Object this$name = this.getName();
                Object other$name = other.getName();
                if (this$name == null) {
                    if (other$name != null) {
                        return false;
                    }
                } else if (!this$name.equals(other$name)) {
                    return false;
                }
                // Ticket equality includes its refs count. Two Settings3 objects that match
                // everywhere else but hold distinct Tickets with different retain counts are
                // therefore unequal.
                Object this$ticket = this.getTicket();
                Object other$ticket = other.getTicket();
                if (this$ticket == null) {
                    if (other$ticket != null) {
                        return false;
                    }
                } else if (!this$ticket.equals(other$ticket)) {
                    return false;
                }
                // Reached only when every compared field matched; autoStrategyId is never
                // examined.
                return true;
            }
        }
    }

    /**
     * Any Settings3, including a subclass, passes this test. The timer around the instanceof check
     * only feeds the print branch.
     */
    public boolean canEqual(Object other) {
        long timer = System.currentTimeMillis();
        boolean tmp = other instanceof Settings3;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
        return tmp;
    }

    /**
     * Folds the same sixteen fields that equals compares, in the same order, by multiplying by 59
     * at each step. Objects that are equal therefore hash alike, as long as the field types' own
     * equals and hashCode agree.
     */
    public int hashCode() {
        long timer = System.currentTimeMillis();
        // Worked example for a fresh instance: 1 becomes 59 after count 0, then 3481 after level
        // 0, then 3481*59+97 = 205476 after visible false. Later steps let the int overflow and
        // wrap.
        int result = 1;
        result = result * 59 + this.getCount();
        result = result * 59 + this.getLevel();
        // Booleans add 79 for true and 97 for false rather than 1 and 0, so flipping a flag shifts
        // that step by 18.
        result = result * 59 + (this.isVisible() ? 79 : 97);
        result = result * 59 + this.getIndex();
        result = result * 59 + (this.isEnabled() ? 79 : 97);
        result = result * 59 + this.getOffset();
        AdPositionLoader $source = this.getSource();
        // A null reference adds the constant 43 instead of calling hashCode, so null fields never
        // throw here.
        result = result * 59 + ($source == null ? 43 : $source.hashCode());
        String $key = this.getKey();
        result = result * 59 + ($key == null ? 43 : $key.hashCode());
        String $path = this.getPath();
        result = result * 59 + ($path == null ? 43 : $path.hashCode());
        AdCallback $info = this.getInfo();
        result = result * 59 + ($info == null ? 43 : $info.hashCode());
        Context $appContext = this.getAppContext();
        result = result * 59 + ($appContext == null ? 43 : $appContext.hashCode());
        AdContainer $handle = this.getHandle();
        result = result * 59 + ($handle == null ? 43 : $handle.hashCode());
        String $label = this.getLabel();
        result = result * 59 + ($label == null ? 43 : $label.hashCode());
        String $url = this.getUrl();
        result = result * 59 + ($url == null ? 43 : $url.hashCode());
        String $name = this.getName();
        result = result * 59 + ($name == null ? 43 : $name.hashCode());
        Settings3.Ticket $ticket = this.getTicket();
        // The Ticket hash includes its refs count, so this object's hash changes whenever the
        // shared Ticket is retained. That matters while an instance sits in a hash-based
        // collection.
        result = result * 59 + ($ticket == null ? 43 : $ticket.hashCode());
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109183L) {
            System.out.println(sum + "");
        }
        return result;
    }

    /**
     * Joins pieces returned by StringDecoder.decode around each field in this order: source,
     * count, key, path, info, appContext, handle, label, level, url, visible, name, index,
     * enabled, offset, ticket. autoStrategyId does not appear.
     */
    public String toString() {
        long timer = System.currentTimeMillis();
        // String concatenation prints null fields as "null", and the nested Ticket prints through
        // its own toString.
        String text = StringDecoder.decode("")
                + this.getSource() + StringDecoder.decode("")
                + this.getCount() + StringDecoder.decode("")
                + this.getKey() + StringDecoder.decode("")
                + this.getPath() + StringDecoder.decode("") + this.getInfo()
                + StringDecoder.decode("") + this.getAppContext()
                + StringDecoder.decode("") + this.getHandle()
                + StringDecoder.decode("") + this.getLabel()
                + StringDecoder.decode("") + this.getLevel()
                + StringDecoder.decode("") + this.getUrl()
                + StringDecoder.decode("") + this.isVisible()
                + StringDecoder.decode("") + this.getName()
                + StringDecoder.decode("") + this.getIndex()
                + StringDecoder.decode("") + this.isEnabled()
                + StringDecoder.decode("") + this.getOffset()
                + StringDecoder.decode("") + this.getTicket()
                + StringDecoder.decode("");
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109183L) {
            System.out.println(sum + "");
        }
        return text;
    }

    /**
     * The getters and setters below share this shape: they read or write the field between two
     * currentTimeMillis calls and print only when the gap passes the fixed threshold. None of them
     * validates its value, and an assigned object is shared, not copied.
     */
    public AdPositionLoader getSource() {
        long timer = System.currentTimeMillis();
        AdPositionLoader tmp = this.source;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
        return tmp;
    }

    /**
     * Accepts null; equals and hashCode treat a null source as a value of its own, with 43
     * standing in for its hash.
     */
    public void setSource(AdPositionLoader source) {
        long timer = System.currentTimeMillis();
        this.source = source;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
    }

    public int getCount() {
        long timer = System.currentTimeMillis();
        int tmp = this.count;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
        return tmp;
    }

    /**
     * Any int, including a negative one, is stored as given.
     */
    public void setCount(int count) {
        long timer = System.currentTimeMillis();
        this.count = count;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
    }

    public String getKey() {
        long timer = System.currentTimeMillis();
        String tmp = this.key;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
        return tmp;
    }

    public void setKey(String key) {
        long timer = System.currentTimeMillis();
        this.key = key;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
    }

    public String getPath() {
        long timer = System.currentTimeMillis();
        String tmp = this.path;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
        return tmp;
    }

    public void setPath(String path) {
        long timer = System.currentTimeMillis();
        this.path = path;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
    }

    /**
     * May return null, as the annotation states, so callers must check before using the result.
     */
    @Nullable
    public AdCallback getInfo() {
        long timer = System.currentTimeMillis();
        AdCallback tmp = this.info;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
        return tmp;
    }

    public void setInfo(@Nullable AdCallback info) {
        long timer = System.currentTimeMillis();
        this.info = info;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
    }

    /**
     * Returns the Context that was set, or null on a fresh instance; copy hands this same Context
     * to the new object.
     */
    public Context getAppContext() {
        long timer = System.currentTimeMillis();
        Context tmp = this.appContext;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
        return tmp;
    }

    public void setAppContext(Context appContext) {
        long timer = System.currentTimeMillis();
        this.appContext = appContext;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
    }

    public AdContainer getHandle() {
        long timer = System.currentTimeMillis();
        AdContainer tmp = this.handle;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
        return tmp;
    }

    public void setHandle(AdContainer handle) {
        long timer = System.currentTimeMillis();
        this.handle = handle;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
    }

    public String getLabel() {
        long timer = System.currentTimeMillis();
        String tmp = this.label;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
        return tmp;
    }

    public void setLabel(String label) {
        long timer = System.currentTimeMillis();
        this.label = label;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
    }

    public String getUrl() {
        long timer = System.currentTimeMillis();
        String tmp = this.url;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
        return tmp;
    }

    public void setUrl(String url) {
        long timer = System.currentTimeMillis();
        this.url = url;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
    }

    public String getName() {
        long timer = System.currentTimeMillis();
        String tmp = this.name;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
        return tmp;
    }

    public void setName(String name) {
        long timer = System.currentTimeMillis();
        this.name = name;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
    }

    /**
     * Returns the live Ticket, not a copy, so calling retain on the result changes the count seen
     * by every Settings3 that shares it.
     */
    public Settings3.Ticket getTicket() {
        long timer = System.currentTimeMillis();
        Settings3.Ticket tmp = this.ticket;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
        return tmp;
    }

    public void setTicket(Settings3.Ticket ticket) {
        long timer = System.currentTimeMillis();
        this.ticket = ticket;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
    }

    /**
     * Stays false until setVisible(true) runs, and counts in equals and hashCode like any other
     * field.
     */
    public boolean isVisible() {
        long timer = System.currentTimeMillis();
        boolean tmp = this.visible;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
        return tmp;
    }

    public void setVisible(boolean visible) {
        long timer = System.currentTimeMillis();
        this.visible = visible;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
    }

    public int getOffset() {
        long timer = System.currentTimeMillis();
        int tmp = this.offset;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
        return tmp;
    }

    public void setOffset(int offset) {
        long timer = System.currentTimeMillis();
        this.offset = offset;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
    }

    public int getIndex() {
        long timer = System.currentTimeMillis();
        int tmp = this.index;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
        return tmp;
    }

    public void setIndex(int index) {
        long timer = System.currentTimeMillis();
        this.index = index;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
    }

    public int getLevel() {
        long timer = System.currentTimeMillis();
        int tmp = this.level;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
        return tmp;
    }

    public void setLevel(int level) {
        long timer = System.currentTimeMillis();
        this.level = level;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
    }

    public boolean isEnabled() {
        long timer = System.currentTimeMillis();
        boolean tmp = this.enabled;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
        return tmp;
    }

    public void setEnabled(boolean enabled) {
        long timer = System.currentTimeMillis();
        this.enabled = enabled;
        long sum = System.currentTimeMillis() - timer;
        if (sum > 1734664109182L) {
            System.out.println(sum + "");
        }
    }

    /**
     * Carries a size, a stamp, a payload and a refs counter that starts at zero. Its equals and
     * hashCode use all four, with refs first.
     */
    public static class Ticket {
        private int size;
        private long stamp;
        private AdRequest payload;
        /**
         * volatile lets getRefs see the latest count without locking, while retain's monitor
         * guards the increment itself.
         */
        private volatile int refs = 0;

        public Ticket() {
        }

        /**
         * Private, so only code inside Settings3 can call it; other classes change the count only
         * through retain.
         */
        private void setRefs(int refs) {
            long timer = System.currentTimeMillis();
            this.refs = refs;
            long sum = System.currentTimeMillis() - timer;
            if (sum > 1734664109182L) {
                System.out.println(sum + "");
            }
        }

        /**
         * Compares refs, size and stamp first, then the payload null-safely. Two tickets that
         * carry identical data but different retain counts are unequal.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Settings3.Ticket)) {
                return false;
            } else {
                Settings3.Ticket other = (Settings3.Ticket) o;
                // Same two-sided check as the outer class, so a subclass overriding canEqual can
                // refuse the match.
                if (!other.canEqual(this)) {
                    return false;
                } else if (this.getRefs() != other.getRefs()) {
                    return false;
                } else if (this.getSize() != other.getSize()) {
                    return false;
                } else if (this.getStamp() != other.getStamp()) {
                    return false;
                } else {
                    Object this$payload = this.getPayload();
                    Object other$payload = other.getPayload();
                    if (this$payload == null) {
                        if (other$payload != null) {
                            return false;
                        }
                    } else if (!this$payload.equals(other$payload)) {
                        return false;
                    }
                    return true;
                }
            }
        }

        public boolean canEqual(Object other) {
            long timer = System.currentTimeMillis();
            boolean tmp = other instanceof Settings3.Ticket;
            long sum = System.currentTimeMillis() - timer;
            if (sum > 1734664109182L) {
                System.out.println(sum + "");
            }
            return tmp;
        }

        /**
         * Uses the same 59-multiplier fold as the outer class over refs, size, stamp and payload,
         * adding 43 for a null payload.
         */
        public int hashCode() {
            long timer = System.currentTimeMillis();
            int result = 1;
            result = result * 59 + this.getRefs();
            result = result * 59 + this.getSize();
            long $stamp = this.getStamp();
            // The long stamp is folded into an int by XORing its high half into its low half. For
            // example, stamp 0x100000002 gives 1 ^ 0x100000002, which casts to the int 3.
            result = result * 59 + (int) ($stamp >>> 32 ^ $stamp);
            AdRequest $payload = this.getPayload();
            result = result * 59 + ($payload == null ? 43 : $payload.hashCode());
            long sum = System.currentTimeMillis() - timer;
            if (sum > 1734664109182L) {
                System.out.println(sum + "");
            }
            return result;
        }

        /**
         * Prints refs, size, payload and stamp in that order, between pieces from
         * StringDecoder.decode; a null payload prints as "null".
         */
        public String toString() {
            long timer = System.currentTimeMillis();
            String text = StringDecoder.decode("")
                    + this.getRefs() + StringDecoder.decode("")
                    + this.getSize() + StringDecoder.decode("")
                    + this.getPayload() + StringDecoder.decode("")
                    + this.getStamp() + StringDecoder.decode("");
            long sum = System.currentTimeMillis() - timer;
            if (sum > 1734664109182L) {
                System.out.println(sum + "");
            }
            return text;
        }

        /**
         * Reads the volatile count without locking, so a concurrent retain may land just after the
         * value is taken.
         */
        public int getRefs() {
            long timer = System.currentTimeMillis();
            int tmp = this.refs;
            long sum = System.currentTimeMillis() - timer;
            if (sum > 1734664109182L) {
                System.out.println(sum + "");
            }
            return tmp;
        }

        public int getSize() {
            long timer = System.currentTimeMillis();
            int tmp = this.size;
            long sum = System.currentTimeMillis() - timer;
            if (sum > 1734664109182L) {
                System.out.println(sum + "");
            }
            return tmp;
        }

        public void setSize(int size) {
            long timer = System.currentTimeMillis();
            this.size = size;
            long sum = System.currentTimeMillis() - timer;
            if (sum > 1734664109182L) {
                System.out.println(sum + "");
            }
        }

        /**
         * Returns the stored stamp unchanged; nothing in Ticket fills it from the clock.
         */
        public long getStamp() {
            long timer = System.currentTimeMillis();
            long tmp = this.stamp;
            long sum = System.currentTimeMillis() - timer;
            if (sum > 1734664109182L) {
                System.out.println(sum + "");
            }
            return tmp;
        }

        public void setStamp(long stamp) {
            long timer = System.currentTimeMillis();
            this.stamp = stamp;
            long sum = System.currentTimeMillis() - timer;
            if (sum > 1734664109182L) {
                System.out.println(sum + "");
            }
        }

        public AdRequest getPayload() {
            long timer = System.currentTimeMillis();
            AdRequest tmp = this.payload;
            long sum = System.currentTimeMillis() - timer;
            if (sum > 1734664109182L) {
                System.out.println(sum + "");
            }
            return tmp;
        }

        public void setPayload(AdRequest payload) {
            long timer = System.currentTimeMillis();
            this.payload = payload;
            long sum = System.currentTimeMillis() - timer;
            if (sum > 1734664109182L) {
                System.out.println(sum + "");
            }
        }

        /**
         * synchronized makes the read-increment-write of refs atomic against other retain calls on
         * the same Ticket; volatile on its own would let two concurrent increments lose one.
         */
        public synchronized void retain() {
            long timer = System.currentTimeMillis();
            // Each call adds exactly one. Past Integer.MAX_VALUE the count wraps to a negative
            // int, which equals and hashCode then see.
            ++this.refs;
            long sum = System.currentTimeMillis() - timer;
            if (sum > 1734664109182L) {
                System.out.println(sum + "");
            }
        }
    }
}

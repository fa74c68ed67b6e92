/*
 * Profile is a mutable record of ten fields that are set through setters and read through getters.
 * It nests Metadata2, a final mutable record of eight fields, which a Profile holds as its bundle.
 * Both classes give value semantics: equals compares every field with null-safe checks, hashCode
 * folds the same fields with multiplier 59 and 43 for null, and toString joins them in a fixed
 * order. Profile.equals and Profile.hashCode call into the bundle's own equals and hashCode, so a
 * Profile's equality depends on its Metadata2. Every method in both classes reads
 * System.currentTimeMillis before its body, and afterwards prints the elapsed milliseconds to
 * standard output only if they exceed a fixed long threshold.
 */
package unnamed;

import java.util.Arrays;

/**
 * No constructor is declared, so Java supplies the public no-arg one: a new Profile starts with
 * null strings, null bundle, zero level and count, and enabled false. Because hashCode reads
 * mutable fields, a Profile that is changed while it sits in a hash-based set or map can no longer
 * be found there.
 */
public class Profile {
    /**
     * Nested value object; it may be null, and that case is handled explicitly in equals, hashCode
     * and toString.
     */
    private Metadata2 bundle;
    private String category;
    private String code;
    private int count;
    /**
     * Explicitly false, the same as Java's default; in hashCode it adds 79 when true and 97 when
     * false.
     */
    private boolean enabled = false;
    private String label;
    private int level;
    private String owner;
    private String region;
    private String title;

    /**
     * Fields are compared in this order: level, count, enabled, code, owner, category, region,
     * title, label, bundle. The method returns at the first difference, so later fields and the
     * bundle's own equals run only when all earlier ones match. A null argument fails the
     * instanceof test and yields false.
     */
    @Override
    public boolean equals(Object obj) {
        // Start of the timing wrapper; each return path below recomputes the elapsed time and
        // prints it only when it exceeds the constant.
        long begin = System.currentTimeMillis();
        if (obj == this) {
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1734664106365L) {
                System.out.println(cost+"");
            }
            return true;
        } else if (!(obj instanceof Profile)) {
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1734664106365L) {
                System.out.println(cost+"");
            }
            return false;
        } else {
            Profile other = (Profile) obj;
            // The check asks the other object, not this one, so a subclass that overrides canEqual
            // to demand its own type makes equals false in both directions and keeps the relation
            // symmetric.
            if (!other.canEqual(this)) {
                long cost = System.currentTimeMillis() - begin;
                if (cost > 1734664106365L) {
                    System.out.println(cost+"");
                }
                return false;
            } else if (getLevel() != other.getLevel()) {
                long cost = System.currentTimeMillis() - begin;
                if (cost > 1734664106365L) {
                    System.out.println(cost+"");
                }
                return false;
            } else if (getCount() != other.getCount()) {
                long cost = System.currentTimeMillis() - begin;
                if (cost > 1734664106365L) {
                    System.out.println(cost+"");
                }
                return false;
            } else if (isEnabled() != other.isEnabled()) {
                long cost = System.currentTimeMillis() - begin;
                if (cost > 1734664106365L) {
                    System.out.println(cost+"");
                }
                return false;
            } else {
                String code2 = getCode();
                String code3 = other.getCode();
                // Null-safe comparison: two nulls count as equal, one null against a value is
                // unequal, otherwise String.equals decides. The same pattern repeats for owner,
                // category, region, title and label.
                if (code2 != null ? !code2.equals(code3) : code3 != null) {
                    long cost = System.currentTimeMillis() - begin;
                    if (cost > 1734664106365L) {
                        System.out.println(cost+"");
                    }
                    return false;
                } else {
                    String owner2 = getOwner();
                    String owner3 = other.getOwner();
                    if (owner2 != null ? !owner2.equals(owner3) : owner3 != null) {
                        long cost = System.currentTimeMillis() - begin;
                        if (cost > 1734664106365L) {
                            System.out.println(cost+"");
                        }
                        return false;
                    } else {
                        String category2 = getCategory();
                        String category3 = other.getCategory();
                        if (category2 != null ? !category2.equals(category3) : category3 != null) {
                            long cost = System.currentTimeMillis() - begin;
                            if (cost > 1734664106365L) {
                                System.out.println(cost+"");
                            }
                            return false;
                        } else {
                            String region2 = getRegion();
                            String region3 = other.getRegion();
                            if (region2 != null ? !region2.equals(region3) : region3 != null) {
                                long cost = System.currentTimeMillis() - begin;
                                if (cost > 1734664106365L) {
                                    System.out.println(cost+"");
                                }
                                return false;
                            } else {
                                String title2 = getTitle();
                                String title3 = other.getTitle();
                                if (title2 != null ? !title2.equals(title3) : title3 != null) {
                                    long cost = System.currentTimeMillis() - begin;
                                    if (cost > 1734664106365L) {
                                        System.out.println(cost+"");
                                    }
                                    return false;
                                } else {
                                    String label2 = getLabel();
                                    String label3 = other.getLabel();
                                    if (label2 != null ? !label2.equals(label3) : label3 != null) {
                                        long cost = System.currentTimeMillis() - begin;
                                        if (cost > 1734664106365L) {
                                            System.out.println(cost+"");
                                        }
                                        return false;
                                    } else {
                                        Metadata2 bundle2 = getBundle();
                                        Metadata2 bundle3 = other.getBundle();
                                        // The test here is written positively, so the true return
                                        // sits inside the branch. Equality delegates to
                                        // Metadata2.equals when this bundle is non-null; when it
                                        // is null, the other bundle must also be null.
                                        if (bundle2 != null ? bundle2.equals(bundle3) : bundle3 == null) {
                                            long cost = System.currentTimeMillis() - begin;
                                            if (cost > 1734664106366L) {
                                                System.out.println(cost+"");
                                            }
                                            return true;
                                        }
                                        long cost = System.currentTimeMillis() - begin;
                                        if (cost > 1734664106365L) {
                                            System.out.println(cost+"");
                                        }
                                        // Reached only when the bundles differ, since every
                                        // earlier field already matched.
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same fields as equals, so two equal Profiles always get the same hash. Worked
     * example for a fresh instance: level 0 and count 0 give ((0 + 59) * 59 + 0) * 59 = 205379,
     * and enabled false adds 97, so the start value is 205476. Each later field then multiplies
     * the running value by 59 and adds its own hash, or 43 when null.
     */
    @Override
    public int hashCode() {
        long begin = System.currentTimeMillis();
        // The level and count terms are multiplied through before the enabled term (79 or 97) is
        // added; ints wrap on overflow, which is harmless for a hash.
        int hashCode = (isEnabled() ? 79 : 97) + ((((getLevel() + 59) * 59) + getCount()) * 59);
        String code2 = getCode();
        // Preset to the null marker, so it is overwritten only when a bundle is present.
        int bundleHash = 43;
        int codeBase = hashCode * 59;
        // 43 marks a null code, keeping null distinct from a string whose hash is 0.
        int hashCode2 = code2 == null ? 43 : code2.hashCode();
        int hashCode3 = codeBase + hashCode2;
        String owner2 = getOwner();
        // The order of the steps matters: swapping two fields here would change every hash value,
        // though equality itself would be unaffected.
        int ownerBase = hashCode3 * 59;
        int hashCode4 = owner2 == null ? 43 : owner2.hashCode();
        int hashCode5 = ownerBase + hashCode4;
        String category2 = getCategory();
        int categoryBase = hashCode5 * 59;
        int hashCode6 = category2 == null ? 43 : category2.hashCode();
        int hashCode7 = categoryBase + hashCode6;
        String region2 = getRegion();
        int regionBase = hashCode7 * 59;
        int hashCode8 = region2 == null ? 43 : region2.hashCode();
        int hashCode9 = regionBase + hashCode8;
        String title2 = getTitle();
        int titleBase = hashCode9 * 59;
        int hashCode10 = title2 == null ? 43 : title2.hashCode();
        int hashCode11 = titleBase + hashCode10;
        String label2 = getLabel();
        int labelBase = hashCode11 * 59;
        int hashCode12 = label2 == null ? 43 : label2.hashCode();
        int hashCode13 = labelBase + hashCode12;
        Metadata2 bundle2 = getBundle();
        int bundleBase = hashCode13 * 59;
        // Delegates to Metadata2.hashCode, which covers the same fields as Metadata2.equals, so
        // the hash contract holds through the nested object.
        if (bundle2 != null) {
            bundleHash = bundle2.hashCode();
        }
        // The final multiply-and-add can overflow; int arithmetic wraps silently, and the value
        // stays deterministic for equal field values.
        int result = bundleBase + bundleHash;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1734664106366L) {
            System.out.println(cost+"");
        }
        return result;
    }

    /**
     * Output order is level, code, owner, count, category, region, title, label, bundle, enabled,
     * which differs from the order equals uses.
     */
    @Override
    public String toString() {
        long begin = System.currentTimeMillis();
        // Each value sits between StringDecoder.decode results. String concatenation renders null
        // fields as "null", and the bundle appears through Metadata2.toString.
        String str = StringDecoder.decode("") + getLevel() + StringDecoder.decode("") + getCode() + StringDecoder.decode("") + getOwner() + StringDecoder.decode("") + getCount() + StringDecoder.decode("") + getCategory() + StringDecoder.decode("") + getRegion() + StringDecoder.decode("") + getTitle() + StringDecoder.decode("") + getLabel() + StringDecoder.decode("") + getBundle() + StringDecoder.decode("") + isEnabled() + StringDecoder.decode("");
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1734664106366L) {
            System.out.println(cost+"");
        }
        return str;
    }

    /**
     * Like every accessor here, it returns the field as stored, with only the timing wrapper
     * around the read.
     */
    public String getTitle() {
        long begin = System.currentTimeMillis();
        String str = title;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1734664106365L) {
            System.out.println(cost+"");
        }
        return str;
    }

    /**
     * Stores the value unchecked; null is accepted and in equals matches only another null owner.
     */
    public void setOwner(String owner2) {
        long begin = System.currentTimeMillis();
        owner = owner2;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1734664106365L) {
            System.out.println(cost+"");
        }
    }

    /**
     * Setting label changes both equality and the hash value.
     */
    public void setLabel(String label2) {
        long begin = System.currentTimeMillis();
        label = label2;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1734664106365L) {
            System.out.println(cost+"");
        }
    }

    /**
     * Used by equals and hashCode; both read through the getter, not the field.
     */
    public int getLevel() {
        long begin = System.currentTimeMillis();
        int level2 = level;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1734664106365L) {
            System.out.println(cost+"");
        }
        return level2;
    }

    /**
     * Returns the raw count; no range is enforced, so negative values pass through unchanged.
     */
    public int getCount() {
        long begin = System.currentTimeMillis();
        int count2 = count;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1734664106365L) {
            System.out.println(cost+"");
        }
        return count2;
    }

    /**
     * Returns the stored reference itself, so setters called on it change this Profile's equality
     * and hash value too.
     */
    public Metadata2 getBundle() {
        long begin = System.currentTimeMillis();
        Metadata2 bundle2 = bundle;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1734664106365L) {
            System.out.println(cost+"");
        }
        return bundle2;
    }

    /**
     * Code is the first string field compared in equals, so a mismatch here skips all the later
     * string comparisons.
     */
    public void setCode(String code2) {
        long begin = System.currentTimeMillis();
        code = code2;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1734664106365L) {
            System.out.println(cost+"");
        }
    }

    public String getCode() {
        long begin = System.currentTimeMillis();
        String str = code;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1734664106365L) {
            System.out.println(cost+"");
        }
        return str;
    }

    /**
     * Any int is accepted, including zero and negative numbers.
     */
    public void setCount(int count2) {
        long begin = System.currentTimeMillis();
        count = count2;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1734664106365L) {
            System.out.println(cost+"");
        }
    }

    public String getOwner() {
        long begin = System.currentTimeMillis();
        String str = owner;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1734664106365L) {
            System.out.println(cost+"");
        }
        return str;
    }

    public String getCategory() {
        long begin = System.currentTimeMillis();
        String str = category;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1734664106365L) {
            System.out.println(cost+"");
        }
        return str;
    }

    /**
     * Region is compared after category and before title, in equals and in hashCode alike.
     */
    public void setRegion(String region2) {
        long begin = System.currentTimeMillis();
        region = region2;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1734664106365L) {
            System.out.println(cost+"");
        }
    }

    /**
     * Keeps the reference as given; two Profiles handed the same Metadata2 instance share it, and
     * a change to it shows in both.
     */
    public void setBundle(Metadata2 bundle2) {
        long begin = System.currentTimeMillis();
        bundle = bundle2;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1734664106365L) {
            System.out.println(cost+"");
        }
    }

    /**
     * Returns true for Profile and any subclass; equals calls it on the other object as the
     * symmetry guard.
     */
    public boolean canEqual(Object obj) {
        long begin = System.currentTimeMillis();
        boolean matches = obj instanceof Profile;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1734664106366L) {
            System.out.println(cost+"");
        }
        return matches;
    }

    public void setCategory(String category2) {
        long begin = System.currentTimeMillis();
        category = category2;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1734664106365L) {
            System.out.println(cost+"");
        }
    }

    /**
     * Boolean getter; equals compares it directly, and hashCode maps it to 79 or 97.
     */
    public boolean isEnabled() {
        long begin = System.currentTimeMillis();
        boolean value = enabled;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1734664106365L) {
            System.out.println(cost+"");
        }
        return value;
    }

    /**
     * Reads the field directly rather than through getLevel. It is true for a new instance, since
     * level defaults to 0, and after setLevel(0).
     */
    public boolean isLevelZero() {
        long begin = System.currentTimeMillis();
        boolean zero = level == 0;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1734664106365L) {
            System.out.println(cost+"");
        }
        return zero;
    }

    /**
     * Title is stored as given, null included.
     */
    public void setTitle(String title2) {
        long begin = System.currentTimeMillis();
        title = title2;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1734664106365L) {
            System.out.println(cost+"");
        }
    }

    /**
     * No validation is done; any int, negative included, is stored, and isLevelZero reflects it
     * immediately.
     */
    public void setLevel(int level2) {
        long begin = System.currentTimeMillis();
        level = level2;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1734664106365L) {
            System.out.println(cost+"");
        }
    }

    public String getLabel() {
        long begin = System.currentTimeMillis();
        String str = label;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1734664106365L) {
            System.out.println(cost+"");
        }
        return str;
    }

    public String getRegion() {
        long begin = System.currentTimeMillis();
        String str = region;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1734664106365L) {
            System.out.println(cost+"");
        }
        return str;
    }

    /**
     * Changing this flag flips the hash term between 79 and 97.
     */
    public void setEnabled(boolean enabled2) {
        long begin = System.currentTimeMillis();
        enabled = enabled2;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1734664106365L) {
            System.out.println(cost+"");
        }
    }

    /**
     * Declared final, so it needs no canEqual guard: its equals can rely on instanceof alone. As
     * with Profile, it has only the default constructor and changes state through setters.
     */
    public static final class Metadata2 {
        private String author;
        private String description;
        private String name;
        private String note;
        private String source;
        private String summary;
        /**
         * Array field, compared and hashed by content through Arrays.deepEquals and
         * Arrays.deepHashCode rather than by reference.
         */
        private String[] tags;
        /**
         * The only primitive field here; it is compared first in equals and seeds hashCode.
         */
        private int version;

        /**
         * Checks version, then note, author, description, source, summary and name, with the same
         * null-safe pattern as Profile, and finally the tags array by content. A null argument
         * fails instanceof and returns false.
         */
        @Override
        public boolean equals(Object obj) {
            long begin = System.currentTimeMillis();
            if (obj == this) {
                long cost = System.currentTimeMillis() - begin;
                if (cost > 1734664106364L) {
                    System.out.println(cost+"");
                }
                return true;
            } else if (!(obj instanceof Metadata2)) {
                long cost = System.currentTimeMillis() - begin;
                if (cost > 1734664106364L) {
                    System.out.println(cost+"");
                }
                return false;
            } else {
                Metadata2 other = (Metadata2) obj;
                // The primitive version is compared first, the cheapest test.
                if (getVersion() != other.getVersion()) {
                    long cost = System.currentTimeMillis() - begin;
                    if (cost > 1734664106364L) {
                        System.out.println(cost+"");
                    }
                    return false;
                } else {
                    String note2 = getNote();
                    String note3 = other.getNote();
                    // Both null counts as equal; a null against a non-null value is unequal.
                    if (note2 != null ? !note2.equals(note3) : note3 != null) {
                        long cost = System.currentTimeMillis() - begin;
                        if (cost > 1734664106364L) {
                            System.out.println(cost+"");
                        }
                        return false;
                    } else {
                        String author2 = getAuthor();
                        String author3 = other.getAuthor();
                        if (author2 != null ? !author2.equals(author3) : author3 != null) {
                            long cost = System.currentTimeMillis() - begin;
                            if (cost > 1734664106364L) {
                                System.out.println(cost+"");
                            }
                            return false;
                        } else {
                            String description2 = getDescription();
                            String description3 = other.getDescription();
                            if (description2 != null ? !description2.equals(description3) : description3 != null) {
                                long cost = System.currentTimeMillis() - begin;
                                if (cost > 1734664106364L) {
                                    System.out.println(cost+"");
                                }
                                return false;
                            } else {
                                String source2 = getSource();
                                String source3 = other.getSource();
                                if (source2 != null ? !source2.equals(source3) : source3 != null) {
                                    long cost = System.currentTimeMillis() - begin;
                                    if (cost > 1734664106364L) {
                                        System.out.println(cost+"");
                                    }
                                    return false;
                                } else {
                                    String summary2 = getSummary();
                                    String summary3 = other.getSummary();
                                    if (summary2 != null ? !summary2.equals(summary3) : summary3 != null) {
                                        long cost = System.currentTimeMillis() - begin;
                                        if (cost > 1734664106364L) {
                                            System.out.println(cost+"");
                                        }
                                        return false;
                                    } else {
                                        String name2 = getName();
                                        String name3 = other.getName();
                                        if (name2 != null ? !name2.equals(name3) : name3 != null) {
                                            long cost = System.currentTimeMillis() - begin;
                                            if (cost > 1734664106364L) {
                                                System.out.println(cost+"");
                                            }
                                            return false;
                                        } else if (!Arrays.deepEquals(getTags(), other.getTags())) {
                                            long cost = System.currentTimeMillis() - begin;
                                            if (cost > 1734664106364L) {
                                                System.out.println(cost+"");
                                            }
                                            return false;
                                        } else {
                                            long cost = System.currentTimeMillis() - begin;
                                            if (cost > 1734664106365L) {
                                                System.out.println(cost+"");
                                            }
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Worked start with version 0: version2 = 59, noteBase = 3481, and a null note adds 43 to
         * give 3524. Each string field then multiplies by 59 and adds its hash, or 43 for null,
         * and the tags hash is added last.
         */
        @Override
        public int hashCode() {
            long begin = System.currentTimeMillis();
            // Adding 59 to version is the first step of the 59-multiplier chain.
            int version2 = getVersion() + 59;
            String note2 = getNote();
            int nameHash = 43;
            int noteBase = version2 * 59;
            int hashCode = note2 == null ? 43 : note2.hashCode();
            int hashCode2 = noteBase + hashCode;
            String author2 = getAuthor();
            int authorBase = hashCode2 * 59;
            int hashCode3 = author2 == null ? 43 : author2.hashCode();
            int hashCode4 = authorBase + hashCode3;
            String description2 = getDescription();
            int descriptionBase = hashCode4 * 59;
            int hashCode5 = description2 == null ? 43 : description2.hashCode();
            int hashCode6 = descriptionBase + hashCode5;
            String source2 = getSource();
            int sourceBase = hashCode6 * 59;
            int hashCode7 = source2 == null ? 43 : source2.hashCode();
            int hashCode8 = sourceBase + hashCode7;
            String summary2 = getSummary();
            int summaryBase = hashCode8 * 59;
            int hashCode9 = summary2 == null ? 43 : summary2.hashCode();
            int hashCode10 = summaryBase + hashCode9;
            String name2 = getName();
            int nameBase = hashCode10 * 59;
            // nameHash keeps its preset 43 when name is null.
            if (name2 != null) {
                nameHash = name2.hashCode();
            }
            // The name hash is added before this multiply, so the product is the running value,
            // ready for the tags term.
            int deepHashCode = (nameBase + nameHash) * 59;
            // Arrays.deepHashCode returns 0 for a null array, so null tags add nothing to the
            // result.
            int hashCode11 = Arrays.deepHashCode(getTags());
            int result = deepHashCode + hashCode11;
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1734664106365L) {
                System.out.println(cost+"");
            }
            return result;
        }

        /**
         * Output order is note, version, author, description, source, summary, name, tags, each
         * value between StringDecoder.decode results.
         */
        @Override
        public String toString() {
            long begin = System.currentTimeMillis();
            // Arrays.deepToString lists the tag elements, and prints "null" when the array itself
            // is null.
            String str = StringDecoder.decode("") + getNote() + StringDecoder.decode("") + getVersion() + StringDecoder.decode("") + getAuthor() + StringDecoder.decode("") + getDescription() + StringDecoder.decode("") + getSource() + StringDecoder.decode("") + getSummary() + StringDecoder.decode("") + getName() + StringDecoder.decode("") + Arrays.deepToString(getTags()) + StringDecoder.decode("");
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1734664106365L) {
                System.out.println(cost+"");
            }
            return str;
        }

        /**
         * Read by equals and hashCode through this getter.
         */
        public int getVersion() {
            long begin = System.currentTimeMillis();
            int version2 = version;
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1734664106364L) {
                System.out.println(cost+"");
            }
            return version2;
        }

        /**
         * Note is the first string field compared in equals.
         */
        public void setNote(String note2) {
            long begin = System.currentTimeMillis();
            note = note2;
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1734664106364L) {
                System.out.println(cost+"");
            }
        }

        /**
         * Returns the stored author, possibly null.
         */
        public String getAuthor() {
            long begin = System.currentTimeMillis();
            String str = author;
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1734664106364L) {
                System.out.println(cost+"");
            }
            return str;
        }

        /**
         * Name is the last string field checked before the tags array in equals.
         */
        public String getName() {
            long begin = System.currentTimeMillis();
            String str = name;
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1734664106364L) {
                System.out.println(cost+"");
            }
            return str;
        }

        /**
         * Stores the value with no validation.
         */
        public void setSource(String source2) {
            long begin = System.currentTimeMillis();
            source = source2;
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1734664106364L) {
                System.out.println(cost+"");
            }
        }

        /**
         * Stores the caller's array itself; later edits to that array change this object's equals
         * and hashCode results.
         */
        public void setTags(String[] tags2) {
            long begin = System.currentTimeMillis();
            tags = tags2;
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1734664106364L) {
                System.out.println(cost+"");
            }
        }

        /**
         * Returns the stored summary, possibly null.
         */
        public String getSummary() {
            long begin = System.currentTimeMillis();
            String str = summary;
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1734664106364L) {
                System.out.println(cost+"");
            }
            return str;
        }

        /**
         * Setter with no validation; null is allowed.
         */
        public void setAuthor(String author2) {
            long begin = System.currentTimeMillis();
            author = author2;
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1734664106364L) {
                System.out.println(cost+"");
            }
        }

        /**
         * Returns the stored source, possibly null.
         */
        public String getSource() {
            long begin = System.currentTimeMillis();
            String str = source;
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1734664106364L) {
                System.out.println(cost+"");
            }
            return str;
        }

        /**
         * Returns the internal array reference, so writing to its elements changes this
         * Metadata2's equality, its hash, and through it the owning Profile's.
         */
        public String[] getTags() {
            long begin = System.currentTimeMillis();
            String[] strArr = tags;
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1734664106364L) {
                System.out.println(cost+"");
            }
            return strArr;
        }

        /**
         * Returns the stored description, possibly null.
         */
        public String getDescription() {
            long begin = System.currentTimeMillis();
            String str = description;
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1734664106364L) {
                System.out.println(cost+"");
            }
            return str;
        }

        /**
         * Summary is stored as given, null included.
         */
        public void setSummary(String summary2) {
            long begin = System.currentTimeMillis();
            summary = summary2;
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1734664106364L) {
                System.out.println(cost+"");
            }
        }

        /**
         * Name is stored as given, null included.
         */
        public void setName(String name2) {
            long begin = System.currentTimeMillis();
            name = name2;
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1734664106364L) {
                System.out.println(cost+"");
            }
        }

        /**
         * Description is stored as given, null included.
         */
        public void setDescription(String description2) {
            long begin = System.currentTimeMillis();
            description = description2;
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1734664106364L) {
                System.out.println(cost+"");
            }
        }

        /**
         * Returns the stored note, possibly null.
         */
        public String getNote() {
            long begin = System.currentTimeMillis();
            String str = note;
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1734664106364L) {
                System.out.println(cost+"");
            }
            return str;
        }

        /**
         * Any int is accepted; the new version seeds the next hashCode through the initial version
         * + 59 step.
         */
        public void setVersion(int version2) {
            long begin = System.currentTimeMillis();
            version = version2;
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1734664106364L) {
                System.out.println(cost+"");
            }
        }
    }
}

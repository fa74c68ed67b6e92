/*
 * An empty interface that only extends AdSource2, adding no members.
 */
package unnamed;

public interface NativeExpressAdSource extends AdSource2 {

}

// Stand-in for the Shuzilm device-id SDK's Listener (cn.shuzilm): a device-id service that is not rebuilt.
// Handed the id asked for.
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}

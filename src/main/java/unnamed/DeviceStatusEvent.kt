/*
 * Event whose changeList holds strings naming which device statuses changed.
 */
package unnamed

data class DeviceStatusEvent(val changeList: List<String>)

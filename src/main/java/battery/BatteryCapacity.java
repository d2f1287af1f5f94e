/*
 * Resolves a battery capacity from stored preferences. It prefers a server-recorded value, then
 * the device default, and uses the user-entered value last.
 */
package battery;

import app.framework.base.storage.Prefs;
import core.framework.common.util.BatteryUtils;

public class BatteryCapacity {
    /**
     * 电池容量相关的代码
     *
     * 获取电池容量
     */
    public double getCapacity() {
        // getServerCapacity falls back to BatteryUtils.getDefaultCapacity when the stored server
        // value is not positive. The user value is read only when that default is also exactly 0.
        double capacity = getServerCapacity();
        if (0 == capacity) {
            capacity = getUserCapacity();
        }
        return capacity;
    }

    /**
     * 获取用户手动输入的电池容量
     */
    public double getUserCapacity() {
        // Read from the "batteryMonitor" preferences, and 0 when nothing was stored.
        return Prefs.getDouble("sp_user_self_record_capacity", 0, "batteryMonitor");
    }

    /**
     * 从服务器上获取电池容量
     */
    public double getServerCapacity() {
        //获取服务器取的电池容量
        double capacity = Prefs.getDouble("sp_server_record_capacity", 0, "batteryMonitor");
        //检测进行容量
        if (capacity > 0) {
            return capacity;
        }
        capacity = BatteryUtils.getDefaultCapacity();
        return capacity;
    }
}

package battery;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.framework.base.storage.Prefs;
import core.framework.common.util.BatteryUtils;

@RunWith(RobolectricTestRunner.class)
public class BatteryCapacityTest {

    @Before
    public void setUp() {
    }

    @Test
    public void serverCapacityWinsOverTheDefaultAndTheUsers() {
        Prefs.putFloat("sp_user_self_record_capacity", 4000f, "batteryMonitor");
        Prefs.putFloat("sp_server_record_capacity", 3200f, "batteryMonitor");

        assertEquals(3200, new BatteryCapacity().getCapacity(), 0.01);
    }

    @Test
    public void withoutServerCapacityTheDefaultComesBeforeTheUsers() {
        Prefs.putFloat("sp_user_self_record_capacity", 4000f, "batteryMonitor");
        double def = BatteryUtils.getDefaultCapacity();

        assertEquals(def == 0 ? 4000 : def, new BatteryCapacity().getCapacity(), 0.01);
    }
}

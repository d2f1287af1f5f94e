package lib.clean.memory.scanner;

import java.util.ArrayList;
import java.util.List;

/**
 * What a memory scan found: the running packages other than this app and the memory they hold.
 */
public class ScanResult {

    public final List<String> packages = new ArrayList<>();
    public long memorySize;
}

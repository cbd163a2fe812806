package proxy.switchmap;

import java.net.Proxy;

/**
 * Ordinal lookup tables for switches over {@link Proxy.Type} and stream error codes.
 */
public final class ProxyTypeSwitchMap {
    public static final int[] $SwitchMap$java$net$Proxy$Type = new int[Proxy.Type.values().length];
    public static final int[] $SwitchMap$http$core$stream$StreamErrorCode;

    static {
        $SwitchMap$java$net$Proxy$Type[Proxy.Type.DIRECT.ordinal()] = 1;
        $SwitchMap$java$net$Proxy$Type[Proxy.Type.HTTP.ordinal()] = 2;
        $SwitchMap$http$core$stream$StreamErrorCode = new int[http.core.stream.StreamErrorCode.values().length];
        $SwitchMap$http$core$stream$StreamErrorCode[http.core.stream.StreamErrorCode.REFUSED_STREAM.ordinal()] = 1;
        $SwitchMap$http$core$stream$StreamErrorCode[http.core.stream.StreamErrorCode.CANCEL.ordinal()] = 2;
    }
}

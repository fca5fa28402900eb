/*
 * Captures the arguments of a date-time display call and replays them when invoked with a
 * Composer. kind 0 casts the stored value to OffsetDateTime and calls
 * ComposeDialer.showOffsetDateTime. Any other kind casts it to LocalDateTime and calls
 * ComposeBrowser.showLocalDateTime. Both branches pass the modifier, offsets, visibility flag and
 * click callback unchanged.
 */
package ru.evtatia.sdk.auth.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.jdk8.DefaultInterfaceTemporal;

import unnamed.Function2;
import unnamed.KotlinUnit;
import unnamed.LazyKt;

public final class DateTimeLambda implements unnamed.Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int xOffset;
    public final int yOffset;
    /**
     * Its runtime type must match kind: an OffsetDateTime for 0 and a LocalDateTime otherwise, or
     * the cast in invoke throws ClassCastException.
     */
    public final DefaultInterfaceTemporal dateTime;
    public final boolean visible;
    public final Function0 onClick;
    public final int changedBits;

    public DateTimeLambda(Modifier modifier, int xOffset, int yOffset, DefaultInterfaceTemporal localDateTime, boolean visible, Function0 function0, int changedBits, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.dateTime = localDateTime;
        this.visible = visible;
        this.onClick = function0;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        KotlinUnit kotlinUnit = KotlinUnit.INSTANCE;
        int changed = this.changedBits;
        DefaultInterfaceTemporal localDateTime = this.dateTime;
        switch (i) {
            case 0:
                // In both branches the Integer argument is only cast and then discarded.
                OffsetDateTime offsetDateTime = (OffsetDateTime) localDateTime;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 is ORed into the stored bits and the result goes through
                // updateChangedFlags before the call; for example, stored 6 becomes 7 first.
                int updatedBits = LazyKt.updateChangedFlags(changed | 1);
                ComposeDialer.showOffsetDateTime(this.modifier, this.xOffset, this.yOffset, offsetDateTime, this.visible, this.onClick, composer, updatedBits);
                return KotlinUnit.INSTANCE;
            default:
                LocalDateTime localDateTime2 = (LocalDateTime) localDateTime;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedBits2 = LazyKt.updateChangedFlags(changed | 1);
                ComposeBrowser.showLocalDateTime(this.modifier, this.xOffset, this.yOffset, localDateTime2, this.visible, this.onClick, composer2, updatedBits2);
                return kotlinUnit;
        }
    }
}

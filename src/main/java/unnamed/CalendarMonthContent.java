/*
 * Lazy-list item that composes one calendar month. The item index picks the month by adding that
 * many months, in UTC, to the stored month. A column node is emitted with the lazy item's
 * modifier, and the month grid is composed inside a label text style. When both minDateMillis and
 * maxDateMillis are set, a remembered SelectedRangeInfo locates the range within the month grid.
 * Keys.renderMonth then receives the month, the range info and the stored fields.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Locale;

public final class CalendarMonthContent implements LazyItemContent
{
    public final CalendarModel calendar;
    public final Input month;
    public final Long minDateMillis;
    public final Long maxDateMillis;
    public final Function1 colors;
    public final Handler2 today;
    public final SliderState callbacks;
    public final Analytics highlights;
    public final ColorScheme dayProvider;
    public final List items;

    public CalendarMonthContent(CalendarModel calendarModel, Input input, Long l, Long l2, Function1 function1, Handler2 handler2, SliderState sliderState, Analytics analytics, ColorScheme colorScheme, List list)
    {
        this.calendar = calendarModel;
        this.month = input;
        this.minDateMillis = l;
        this.maxDateMillis = l2;
        this.colors = function1;
        this.today = handler2;
        this.callbacks = sliderState;
        this.highlights = analytics;
        this.dayProvider = colorScheme;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {

        // The arguments arrive boxed: the lazy item scope, the item index, the composer and the
        // changed bitmask.
        androidx.compose.foundation.lazy.a a = (androidx.compose.foundation.lazy.a)obj;
        int intValue = ((Number)obj2).intValue();
        Composer composer = (Composer)obj3;
        int intValue2 = ((Number)obj4).intValue();

        int i = intValue2;

        {
            int i6 = 0;

            // Fills the two-bit slot for the scope when the caller left it unknown: 4 if the
            // composer reports it changed, 2 if not.
            if ((intValue2 & 6) == 0) {
                if (((ComposerImpl)composer).changed(a)) {
                    i6 = 4;
                }
                else
                    i6 = 2;
            }

            intValue2 = intValue2 | i6;
        }
        {
            int i7 = 0;
            // Does the same for the index in the next slot: 32 for changed, 16 for unchanged.
            if ((i & 48) == 0)
            {
                if (((ComposerImpl)composer).changedInt(intValue))
                {
                    i7 = 32;
                }
                else
                {
                    i7 = 16;
                }
            }

            intValue2 = intValue2 | i7;
        }

        {
            // b is false only when the bits under mask 147 equal 146, which needs both unchanged
            // codes (2 and 16). In that case shouldExecute may skip, and skipToGroupEnd runs
            // instead.
            boolean b = ((intValue2 & 147) != 146);
            ComposerImpl g = (ComposerImpl)composer;

            boolean b9 = g.shouldExecute(intValue2 & 1, b);

            if (b9)
            {
                CalendarModel calendarModel = this.calendar;

                calendarModel.getClass();

                Input month = this.month;

                // Index 0 and negative indexes keep the stored month. Index 3, for example,
                // converts startMillis to a UTC date, adds three months and builds that month from
                // the calendar.
                if (intValue > 0)
                {
                    long l = month.startMillis;

                    Instant ofEpochMilli = Instant.ofEpochMilli(l);

                    ZoneId utcID = CalendarModel.UTC;
                    LocalDate ofInstant = ofEpochMilli.atZone(utcID).toLocalDate();
                    LocalDate localDate2 = ofInstant.plusMonths(intValue);
                    Input calcMonthStuff = calendarModel.buildMonth(localDate2);

                    month = calcMonthStuff;
                }

                Modifier a2 = androidx.compose.foundation.lazy.a.a(a);

                ColumnLayout columnLayout = ColumnMeasurer.measurePolicy(AlignmentSpec.TOP, ComposableOwner.START, g, 0);

                int m = DrawableShape.compositeKeyHash(g);

                CompositionLocalMap currentValues = g.currentLocals();

                Modifier a3 = ModifierFactory.materialize(g, a2);

                ComposeNodeHolder.Companion.getClass();

                DefaultLocalProvider factory = DescriptorDefaults.nodeConstructor;

                // The node opened here is closed by end(true) before the return. On insert, a new
                // node is created from the factory; otherwise the existing one is reused, and the
                // setters below update it in either case.
                g.startReusableNode();

                if (g.inserting)
                {
                    g.createNode(factory);
                }
                else
                {
                    g.useNode();
                }

                ComposeNodeSetter.set(DescriptorDefaults.setMeasurePolicy, g, columnLayout);
                ComposeNodeSetter.set(DescriptorDefaults.setCompositionLocals, g, currentValues);

                ComposeNodeKey factory2 = DescriptorDefaults.setCompositeKeyHash;

                {
                    // The key hash is written only on insert or when it differs from the
                    // remembered value.
                    if (g.inserting || ! Objects2.areEqual(g.rememberedValue(), m))
                    {
                        StaticHelpers.configureHandler(m, g, m, factory2);
                    }

                    ComposeNodeSetter.set(DescriptorDefaults.setModifier, g, a3);

                    SliderState sliderState = this.callbacks;

                    List list = this.items;

                    ColorScheme colorScheme = this.dayProvider;

                    TextRenderer.provideTextStyle(TypographyTokens.getTypographyStyle(ColorTokens.labelText, g), ComposeLambdaFactory.composableLambda(-577031469, new MonthGridContent(sliderState, month, this.calendar, list, colorScheme), g), g, 48);

                    Long l2 = this.minDateMillis;

                    Long l3 = this.maxDateMillis;

                    SelectedRangeInfo obj9 = null;

                    // Each branch opens its own replace group key so the composer can tell the two
                    // shapes apart; the else branch is an empty group.
                    if (l2 != null && l3 != null)
                    {
                        g.startReplaceGroup(185956701);

                        boolean b4 = g.changed(l2);

                        boolean b5 = b4 | g.changed(l3);
                        boolean changed = b5;
                        Object rememberX = g.rememberedValue();

                        // The range is recomputed only when min or max changed or when nothing has
                        // been remembered yet. A remembered null is reused as it is.
                        if (changed || (rememberX == ComposerSentinels.EMPTY))
                        {
                            Handler2 minCell = calendarModel.dateFromMillis(l2);
                            Handler2 maxCell = calendarModel.dateFromMillis(l3);

                            long endMillis = month.endMillis;

                            // m is reused from here on: it first holds the month's start offset
                            // and later the grid index of the last selected day.
                            m = month.startOffset;

                            long minx = minCell.utcTimeMillis;

                            // The range touches this month only if it starts no later than the
                            // month's end and ends no earlier than its start; otherwise null is
                            // remembered.
                            if ((minx <= endMillis))
                            {
                                long maxx = maxCell.utcTimeMillis;

                                long startMillis = month.startMillis;

                                if ((maxx >= startMillis))
                                {
                                    if (minx >= startMillis) { b4 = true; } else { b4 = false; }

                                    boolean endsInMonth;

                                    if (maxx <= endMillis) { endsInMonth = true; } else { endsInMonth = false; }

                                    int startIdx;

                                    // The grid cells before day 1 make up the start offset, so day
                                    // d sits at offset + d - 1. With offset 3 and a range starting
                                    // on day 5, startIdx is 7, which is column 0, row 1. A range
                                    // that starts in an earlier month begins at cell 3.
                                    if (b4) { startIdx = m + minCell.dayOfMonth - 1; } else { startIdx = m; }

                                    {
                                        // A range that runs past the month ends on the month's
                                        // last day. With offset 3, ending on day 20 gives m = 22,
                                        // which is column 1, row 3. With a 30-day month and no end
                                        // inside it, m = 32, which is column 4, row 4.
                                        int c2 = endsInMonth ? maxCell.dayOfMonth : month.dayCount;

                                        int dayCellIdx = m + c2;
                                        m = dayCellIdx - 1;
                                    }

                                    // column (index % 7) in the high 32 bits, row (index / 7) in the low 32 bits
                                    long row1 = (long) (startIdx % 7) << 32 | startIdx / 7 & 0xffffffffL;
                                    long row2 = (long) (m % 7) << 32 | m / 7 & 0xffffffffL;

                                    rememberX = new SelectedRangeInfo(row1, row2, b4, endsInMonth);
                                }
                                else
                                {
                                    rememberX = null;
                                }
                            }
                            else
                            {
                                rememberX = null;
                            }

                            g.updateRememberedValue(rememberX);
                        }

                        // This is null when either bound is missing or the range does not overlap
                        // the month, and renderMonth receives it unchanged.
                        obj9 = (SelectedRangeInfo)rememberX;

                        g.end(false);
                    }
                    else
                    {
                        g.startReplaceGroup(186488258);
                        g.end(false);
                    }

                    {
                        {
                            long todayxx = this.today.utcTimeMillis;
                            Locale locale = this.calendar.locale;

                            Function1 colors1 = this.colors;

                            // Today's UTC millis and the calendar's locale are passed along with
                            // the raw min and max bounds.
                            Keys.renderMonth(month, colors1, todayxx, l2, l3, obj9, sliderState, this.highlights, colorScheme, locale, g, 0);

                            g.end(true);
                            return Unit.INSTANCE;
                        }
                    }

                }
            }
            else
            {
                // Skipping leaves the previously composed content of this item in place.
                g.skipToGroupEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

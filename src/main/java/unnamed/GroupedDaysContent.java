/*
 * Fills a ListScope with two keyed items per entry of the days map: a header built from the day,
 * today, title, subtitle, header callback and locale, then a group showing that day's event list
 * with the footer callback and showEmpty flag. Items are added in the map's iteration order, so a
 * sorted map yields days in date order.
 */
package unnamed;

import java.time.LocalDate;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

public final class GroupedDaysContent implements BooleanCallback {
    public final Map days;
    public final LocalDate today;
    public final String title;
    public final String subtitle;
    public final BooleanCallback header;
    public final Locale locale;
    public final boolean showEmpty;
    public final BooleanCallback footer;

    public GroupedDaysContent(
            Map days,
            LocalDate today,
            String title,
            String subtitle,
            BooleanCallback header,
            Locale locale,
            boolean showEmpty,
            BooleanCallback footer
    ) {
        this.days = days;
        this.today = today;
        this.title = title;
        this.subtitle = subtitle;
        this.header = header;
        this.locale = locale;
        this.showEmpty = showEmpty;
        this.footer = footer;
    }

    @Override
    public final Object invoke(Object o) {
        ListScope scope = (ListScope) o;
        scope.getClass();

        // Each entry's key must be a LocalDate and its value a List, or the casts throw
        // ClassCastException.
        for (Map.Entry entry : (Set<Map.Entry>) this.days.entrySet()) {
            LocalDate day = (LocalDate) entry.getKey();
            List events = (List) entry.getValue();

            // Header content for the day.
            String headerKey = "day-" + day;
            ContentLambda headerContent = new ContentLambda(
                    day,
                    this.today,
                    this.title,
                    this.subtitle,
                    this.header,
                    this.locale
            );
            ListScope.keyedItem(
                    scope,
                    headerKey,
                    new ComposableLambdaRef(1807174274, true, headerContent)
            );

            // Content for the events belonging to the day.
            String groupKey = "group-" + day;
            ScreenContentLambda groupContent = new ScreenContentLambda(
                    (byte) 0,
                    events,
                    this.footer,
                    this.showEmpty
            );
            // Adding the group after the header places each day's events directly below that day's
            // header.
            ListScope.keyedItem(
                    scope,
                    groupKey,
                    new ComposableLambdaRef(-1248380615, true, groupContent)
            );
        }

        return Unit.INSTANCE;
    }
}

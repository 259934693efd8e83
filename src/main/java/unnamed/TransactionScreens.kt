/*
 * Builds the SMS transaction screens and converts between raw HTTP types and cache types.
 * EmptyState draws a row with an icon and a message. TransactionHistory reads a revision signal,
 * produces the transaction list keyed by it, and filters that list by the saved filter and the
 * search query. It also counts entries not marked sent, groups the kept entries by local day, and
 * lays out a search field, a row of filter chips and an overlay panel holding the grouped list.
 * Each derived value is cached in the composer and rebuilt only when its inputs report a change or
 * its slot still holds the empty marker. toCachedResponse and toHttpRequest fold and trim headers
 * while copying.
 */
package unnamed

import android.content.res.Configuration
import com.dravovio.app.R
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.SortedMap
import java.util.TreeMap

/**
 * Row with the SMS icon followed by [message].
 */
fun EmptyState(message: String, composer: UiComposer, changed: Int) {
    composer.startRestartGroup(-695479025)
    // dirty gets 4 when message changed and 2 when it did not; with changed 0 and an unchanged
    // message, dirty is 2, so (dirty and 3) != 2 is false.
    val dirty = changed or (if (composer.changed(message)) 4 else 2)
    if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        val palette = composer.consume(PaletteLocals.LOCAL_PALETTE) as ColorPalette
        // The row is inset by 28 and spaces its children 10 apart, centered vertically.
        val rowModifier = ModifierSpacing.inset(BaseModifier.EMPTY, 28.0f)
        val centerVertically = Alignments.CENTER_VERTICAL
        val rowPolicy = LinearLayouts.rowPolicy(
            SpacedArrangement(10.0f, true, CommonLambdas(4)),
            centerVertically,
            composer,
            54,
        )
        val keyHash = composer.compoundKeyHash.hashCode()
        val locals = composer.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composer, rowModifier)
        // A node is created on first insertion and reused otherwise; the measure policy, locals,
        // key hash and modifier are then set on it in this order.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(LayoutNodeFactory.CONSTRUCTOR)
        } else {
            composer.useNode()
        }
        NodeUpdater.set(NodeSetters.SET_MEASURE_POLICY, composer, rowPolicy)
        NodeUpdater.set(NodeSetters.SET_LOCALS, composer, locals)
        NodeUpdater.set(NodeSetters.SET_KEY_HASH, composer, keyHash)
        NodeUpdater.applyKeyHash(composer)
        NodeUpdater.set(NodeSetters.SET_MODIFIER, composer, materialized)
        // The palette supplies both icon colors here and the text color below.
        IconViews.icon(R.drawable.ms_sms, palette.contentColor, palette.mutedColor, 0.0f, composer, 0, 8)
        val textStyle = (composer.consume(TypeScaleLocals.LOCAL_TYPE_SCALE) as TypeScale).body
        // Only the message's change bits (dirty and 0xe) are forwarded, since message is the only
        // argument passed through.
        TextViews.text(
            message, null, palette.contentColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
            textStyle, composer, dirty and 0xe, 0, 131066,
        )
        composer.end(true)
    } else {
        composer.skipToGroupEnd()
    }
    // When a restart scope exists, it gets a block holding message and changed, so the row can be
    // run again with the same arguments.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = EmptyStateRestart(message, changed)
    }
}

/**
 * Panel listing SMS transactions with a search field, filter chips and
 * transactions grouped by day.
 */
fun TransactionHistory(
    visible: Boolean,
    onDismiss: NoArgFunction,
    onTransactionClick: OneArgFunction,
    listState: ListState?,
    composer: UiComposer,
    changed: Int,
) {
    composer.startRestartGroup(1930019190)
    // Each argument adds one of its own pair of bits: visible 2 or 4, onDismiss 16 or 32,
    // onTransactionClick 128 or 256, listState 1024 or 2048. With all four unchanged and changed
    // 0, dirty is 2+16+128+1024 = 1170, and dirty and 0x493 equals 1170, so the second test is
    // false.
    val dirty = changed or
        (if (composer.changedFlag(visible)) 4 else 2) or
        (if (composer.changedInstance(onDismiss)) 32 else 16) or
        (if (composer.changedInstance(onTransactionClick)) 256 else 128) or
        (if (composer.changed(listState)) 2048 else 1024)
    if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        composer.startDefaults()
        // When bit 1 of changed is set and the defaults are still valid, the defaults section is
        // skipped.
        if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
            composer.skipToGroupEnd()
        }
        composer.endDefaults()
        val palette = composer.consume(PaletteLocals.LOCAL_PALETTE) as ColorPalette
        val background = (composer.consume(ThemeLocals.LOCAL_THEME_COLORS) as ThemeColors).background
        val darkTheme = ThemeMode.isDark(composer)
        val filterKeys = arrayOfNulls<Any>(0)
        // The initializers for the filter and the query are remembered once and passed to
        // rememberSaved with an empty key array.
        var filterInit = composer.rememberedValue()
        val empty = ComposerConstants.EMPTY
        if (filterInit === empty) {
            filterInit = StateInitializers(27)
            composer.updateRememberedValue(filterInit)
        }
        val filterState = SavedState.rememberSaved(filterKeys, filterInit as NoArgFunction, composer, 48) as MutableValue
        val queryKeys = arrayOfNulls<Any>(0)
        var queryInit = composer.rememberedValue()
        if (queryInit === empty) {
            queryInit = StateInitializers(28)
            composer.updateRememberedValue(queryInit)
        }
        val queryState = SavedState.rememberSaved(queryKeys, queryInit as NoArgFunction, composer, 48) as MutableValue
        // The revision is the key passed to produce, together with an empty list as the initial
        // value and a producer that is remembered once.
        val revision = (StateObservers.collect(SmsSignals.REVISION, composer).value as Number).toLong()
        var producer = composer.rememberedValue()
        if (producer === empty) {
            producer = StateProducer(2, null)
            composer.updateRememberedValue(producer)
        }
        val transactionsState = ProducedState.produce(EmptyCollections.LIST, revision, producer as TwoArgFunction, composer, 6)
        val transactions = transactionsState.value as List<*>?
        val filter = filterState.value as SmsFilter
        val query = queryState.value as String?
        val filterChanged = composer.changed(transactions) or composer.changedInt(filter.ordinal) or composer.changed(query)
        var filtered = composer.rememberedValue()
        if (filterChanged || filtered === empty) {
            val source = transactionsState.value as List<*>
            val matches = ArrayList<Any?>()
            filtered = matches
            // A transaction is kept when it passes the filter and, for a non-blank query, when its
            // amount or sender contains the normalized query.
            for (element in source) {
                val transaction = element as SmsTransaction
                val keep: Boolean
                // Filter ordinals: all, incoming, outgoing, not sent, then one per provider
                when ((filterState.value as SmsFilter).ordinal) {
                    0 -> keep = true
                    1 -> keep = transaction.direction == "in"
                    2 -> keep = transaction.direction == "out"
                    3 -> keep = transaction.status != "sent"
                    4 -> {
                        var provider = transaction.provider
                        // A missing provider is looked up from the sender, so entries without one
                        // can still match a provider filter.
                        if (provider == null) {
                            provider = ProviderDirectory.providerFor(transaction.sender)
                        }
                        keep = provider == "bkash"
                    }
                    5 -> {
                        var provider = transaction.provider
                        if (provider == null) {
                            provider = ProviderDirectory.providerFor(transaction.sender)
                        }
                        keep = provider == "nagad"
                    }
                    6 -> {
                        var provider = transaction.provider
                        if (provider == null) {
                            provider = ProviderDirectory.providerFor(transaction.sender)
                        }
                        keep = provider == "rocket"
                    }
                    7 -> {
                        var provider = transaction.provider
                        if (provider == null) {
                            provider = ProviderDirectory.providerFor(transaction.sender)
                        }
                        keep = provider == "upay"
                    }
                    else -> {
                        CommonLambdas.noWhenBranchMatched()
                        return
                    }
                }
                if (keep) {
                    val rawQuery = queryState.value as String?
                    if (!TextOps.isBlank(rawQuery)) {
                        // Example: the query ' ১,২০০ ' is trimmed, U+09E7 (2535) minus 2486 gives
                        // 49, which is '1', so it reads '1,200'; dropping commas leaves '1200',
                        // which is found in the amount '1,200' once its commas are removed too.
                        val trimmed = TextOps.trim(rawQuery).toString()
                        val chars = ArrayList<Char>(trimmed.length)
                        for (index in 0 until trimmed.length) {
                            var ch = trimmed[index]
                            val code = ch.code
                            // Bengali digits (U+09E6..U+09EF) become ASCII digits
                            if (2534 <= code && code < 2544) {
                                ch = (code - 2486).toChar()
                            }
                            chars.add(ch)
                        }
                        val digits = StringReplace.replaceAll(
                            CollectionJoins.joinToString(chars, "", null, null, null, 62),
                            ",",
                            "",
                        )
                        // Both contains checks pass true as their last argument; when neither the
                        // comma-free amount nor the sender contains the query, the transaction is
                        // skipped.
                        if (!TextOps.contains(StringReplace.replaceAll(transaction.amount, ",", ""), digits, true) &&
                            !TextOps.contains(transaction.sender, digits, true)
                        ) {
                            continue
                        }
                    }
                    matches.add(element)
                }
            }
            // The rebuilt list is stored in the slot and becomes visibleTransactions, the input of
            // the day grouping below.
            composer.updateRememberedValue(filtered)
        }
        val visibleTransactions = filtered as List<*>
        val listChanged = composer.changed(transactionsState.value as List<*>?)
        var pendingCount = composer.rememberedValue()
        // The pending count covers the whole list, not the filtered one, and counts entries whose
        // status is anything but 'sent'; for statuses sent, failed and queued it is 2.
        if (listChanged || pendingCount === empty) {
            val all = transactionsState.value as List<*>
            var count = 0
            if (!all.isEmpty()) {
                val iterator = all.iterator()
                while (iterator.hasNext()) {
                    // count rises only for such entries; if it wraps below zero, an
                    // ArithmeticException is thrown.
                    if ((iterator.next() as SmsTransaction).status != "sent" && ++count < 0) {
                        throw ArithmeticException("Count overflow has happened.")
                    }
                }
            }
            pendingCount = count
            composer.updateRememberedValue(pendingCount)
        }
        val pending = (pendingCount as Number).toInt()
        // The system default zone is used both for today and for bucketing timestamps into days,
        // so the two agree.
        val zone = ZoneId.systemDefault()
        val today = LocalDate.now(zone)
        // Only the first locale of the current configuration feeds the date patterns.
        val locale = (composer.consume(AndroidLocals.LOCAL_CONFIGURATION) as Configuration).locales.get(0)
        val shortChanged = composer.changed(locale)
        var shortFormat = composer.rememberedValue()
        if (shortChanged || shortFormat === empty) {
            // The short pattern has no year and the long one adds it; each is rebuilt when the
            // locale changes, and both go to the list content along with today.
            shortFormat = DateTimeFormatter.ofPattern("EEE, d MMM", locale)
            composer.updateRememberedValue(shortFormat)
        }
        val shortFormatter = shortFormat as DateTimeFormatter
        val longChanged = composer.changed(locale)
        var longFormat = composer.rememberedValue()
        if (longChanged || longFormat === empty) {
            longFormat = DateTimeFormatter.ofPattern("EEE, d MMM yyyy", locale)
            composer.updateRememberedValue(longFormat)
        }
        val longFormatter = longFormat as DateTimeFormatter
        val groupsChanged = composer.changed(visibleTransactions)
        var dayGroups = composer.rememberedValue()
        if (groupsChanged || dayGroups === empty) {
            // Transactions are bucketed by local date in the filtered order, then the buckets move
            // into a TreeMap ordered by ComparatorSet(9); each bucket keeps the filtered order of
            // its entries.
            val byDate = LinkedHashMap<Any?, Any?>()
            val iterator = visibleTransactions.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                val day = Instant.ofEpochMilli((item as SmsTransaction).timestamp).atZone(zone).toLocalDate()
                var bucket = byDate[day]
                if (bucket == null) {
                    bucket = ArrayList<Any?>()
                    byDate[day] = bucket
                }
                @Suppress("UNCHECKED_CAST")
                (bucket as MutableList<Any?>).add(item)
            }
            val comparator = ComparatorSet(9)
            val sorted = TreeMap<Any?, Any?>(comparator)
            dayGroups = sorted
            sorted.putAll(byDate)
            composer.updateRememberedValue(dayGroups)
        }
        val byDay = dayGroups as SortedMap<*, *>
        val navigationBars = InsetsProvider.current(composer).navigationBars
        // The bottom navigation-bar inset is converted through the screen density and handed to
        // the list content.
        val bottomInset = (composer.consume(DensityLocals.LOCAL_DENSITY) as ScreenDensity).toDp(navigationBars.insets().bottom)
        val fill = BaseModifier.FILL
        // A full-size column holds the search field, the chip row and the panel; its node is
        // created or reused the same way as the row in EmptyState.
        val columnPolicy = LinearLayouts.columnPolicy(Arrangements.TOP, Alignments.START, composer, 0)
        val keyHash = composer.compoundKeyHash.hashCode()
        val locals = composer.currentLocalMap()
        val columnModifier = ModifierMaterializer.materialize(composer, fill)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(LayoutNodeFactory.CONSTRUCTOR)
        } else {
            composer.useNode()
        }
        NodeUpdater.set(NodeSetters.SET_MEASURE_POLICY, composer, columnPolicy)
        NodeUpdater.set(NodeSetters.SET_LOCALS, composer, locals)
        NodeUpdater.set(NodeSetters.SET_KEY_HASH, composer, keyHash)
        NodeUpdater.applyKeyHash(composer)
        NodeUpdater.set(NodeSetters.SET_MODIFIER, composer, columnModifier)
        val currentQuery = queryState.value as String?
        val fieldShape = Shapes.ROUNDED
        val accent = palette.accentColor
        val unset = ColorConstants.UNSPECIFIED
        // The default field colors from the palette are copied with the accent color in three
        // slots, one slot passed as null and all others left unspecified.
        val fieldColors = FieldColorFactory.defaults(composer.consume(PaletteLocals.LOCAL_PALETTE) as ColorPalette, composer)
            .copy(unset, unset, unset, unset, accent, accent, unset, unset, unset, unset, null, unset, accent, unset, unset, unset, unset, unset, unset, unset, unset, unset, unset, unset,
                unset, unset, unset, unset, unset, unset, unset, unset, unset, unset, unset, unset, unset, unset, unset, unset, unset, unset, unset)
        val fieldModifier = ModifierSpacing.insetSymmetric(BaseModifier.EMPTY, 12.0f, 0.0f, 2)
        val queryChanged = composer.changed(queryState)
        var onQueryChange = composer.rememberedValue()
        // The query setter is recreated only when queryState itself changes.
        if (queryChanged || onQueryChange === empty) {
            onQueryChange = ValueSetters(queryState, 12)
            composer.updateRememberedValue(onQueryChange)
        }
        val trailingIcon = ComposableLambdas.remember(1364748073, SearchFieldParts(queryState, 1), composer)
        TextFields.outlined(
            currentQuery, onQueryChange as OneArgFunction, fieldModifier, false, null,
            SearchFieldSlots.PLACEHOLDER, SearchFieldSlots.LEADING_ICON, trailingIcon, null, null, null, true, 0, 0,
            fieldShape, fieldColors, composer, 918552576, 12582912, 1965176,
        )
        val chipPadding = ContentPadding(12.0f, 8.0f, 12.0f, 8.0f)
        val chipSpacing = SpacedArrangement(8.0f, true, CommonLambdas(4))
        // The chip row content captures the filter state, the pending count, the theme mode and
        // the palette, and is rebuilt when any of them changes.
        val chipsChanged = composer.changed(filterState) or composer.changedInt(pending) or
            composer.changedFlag(darkTheme) or composer.changed(palette)
        var chipsContent = composer.rememberedValue()
        if (chipsChanged || chipsContent === empty) {
            chipsContent = FilterChipsContent(filterState, palette, pending, darkTheme)
            composer.updateRememberedValue(chipsContent)
        }
        LazyRows.row(null, null, chipPadding, chipSpacing, null, null, false, null, chipsContent as OneArgFunction, composer, 24576)
        // The panel takes visible and onDismiss directly; its remembered content captures the
        // filtered list, the day groups, both formatters, today, the inset and both states.
        OverlayPanels.panel(
            visible, onDismiss, fill, null, null, null,
            ComposableLambdas.remember(
                1592465830,
                TransactionListContent(
                    visibleTransactions, palette, listState, bottomInset, byDay, today, shortFormatter,
                    longFormatter, darkTheme, background, onTransactionClick, queryState, filterState,
                ),
                composer,
            ),
            composer,
            ((dirty and 0xe) or 0x180180) or (dirty and 0x70),
        )
        composer.end(true)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The restart block captures all four arguments and the original changed value, not dirty.
        scope.updateBlock = TransactionHistoryRestart(visible, onDismiss, onTransactionClick, listState, changed)
    }
}

// Turns a failed completion into a failure result; other values pass through.
fun toResult(state: Any?): Any? =
    if (state is FailedCompletion) ResultSupport.createFailure(state.cause) else state

/**
 * Copies a raw response into a [CachedResponse], grouping header values by
 * lower-cased name.
 */
fun toCachedResponse(response: RawResponse): CachedResponse {
    val code = response.code
    val sentAt = response.sentRequestAtMillis
    val receivedAt = response.receivedResponseAtMillis
    val rawHeaders = response.headers
    val grouped = LinkedHashMap<Any?, Any?>()
    // Header names are lower-cased with Locale.ROOT, so keys do not depend on the device locale;
    // 'Set-Cookie' and 'set-cookie' both land in one list under 'set-cookie', in arrival order.
    val iterator = rawHeaders.iterator()
    while (true) {
        // The iterator must be an ArrayPairIterator yielding ValuePair items of two strings, or
        // the casts throw.
        val pairs = iterator as ArrayPairIterator
        if (!pairs.hasNext()) {
            break
        }
        val pair = pairs.next() as ValuePair
        val name = pair.first as String
        val value = pair.second as String
        val key = name.lowercase(Locale.ROOT)
        var values = grouped[key]
        if (values == null) {
            values = ArrayList<Any?>()
            grouped[key] = values
        }
        @Suppress("UNCHECKED_CAST")
        (values as MutableList<Any?>).add(value)
    }
    val headers = HeaderMap(MapCopies.readOnly(grouped))
    val body = response.body
    // A null body gives null content; otherwise the body's source is wrapped in SourceContent.
    val source = body?.source()
    val content: SourceContent? = if (source != null) {
        SourceContent(source)
    } else {
        null
    }
    // The raw response is kept alongside the copied fields.
    return CachedResponse(code, sentAt, receivedAt, headers, content, response)
}

/**
 * Builds an outgoing request from [request]: url, method, optional body and
 * headers with trimmed values.
 */
fun toHttpRequest(request: CacheRequest, continuation: ContinuationBase): BuiltRequest? {
    val state: RequestConversionContinuation
    // A continuation of this function's own type with the top bit of label set marks a resume: it
    // is reused and the bit is cleared. Any other continuation is wrapped in a new
    // RequestConversionContinuation.
    if (continuation is RequestConversionContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
        state = continuation
        state.label = continuation.label - Int.MIN_VALUE
    } else {
        state = RequestConversionContinuation(continuation)
    }
    val result = state.result
    val label = state.label
    var builder: RequestBuilder? = null
    val body: BytesBody?
    val source: CacheRequest?
    val target: RequestBuilder?
    val method: String?
    if (label != 0) {
        // Labels other than 0 and 1 report an illegal state and return null.
        if (label != 1) {
            CommonLambdas.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        // On a resume with label 1, a failure result is rethrown and non-null bytes are wrapped as
        // the body.
        ResultSupport.throwOnFailure(result)
        val bytes = result as ByteData?
        if (bytes != null) {
            body = BytesBody(bytes)
            source = null
            target = null
            method = null
        } else {
            builder = null
            target = null
            method = null
            source = null
            body = null
        }
    } else {
        // First entry: sets url, method and body and keeps the request as the header source.
        ResultSupport.throwOnFailure(result)
        builder = RequestBuilder(7)
        builder.url(request.url)
        method = request.method
        target = builder
        source = request
        // A null request body stays null, so method receives null for it.
        body = request.body?.let { BytesBody(it) }
    }
    builder!!.method(method, body)
    val headerValues = source!!.headers
    // Names and values go into one flat list as alternating pairs, name first; the capacity of 20
    // only presizes the list.
    val list = ArrayList<String>(20)
    // A name with several values adds one pair per value: 'accept' with two values yields four
    // entries, each value trimmed of surrounding whitespace.
    for (entry in (headerValues.values as Map<*, *>).entries) {
        val key = entry.key as String
        @Suppress("UNCHECKED_CAST")
        for (value in entry.value as List<String>) {
            // checkName runs on the name once per value, before that pair is added.
            HeaderUtils.checkName(key)
            list.add(key)
            list.add(TextOps.trim(value).toString())
        }
    }
    val headerList = HeaderList(list.toTypedArray())
    // The flat list becomes a HeaderList, and its builder form replaces the headers on the target
    // builder.
    target!!.headers = HeaderUtils.toBuilder(headerList)
    return BuiltRequest(target)
}

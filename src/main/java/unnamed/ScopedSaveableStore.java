/*
 * Implements a saveable store that hands registration, the save check, saving and restoring to a
 * SaveableRegistry, and adds per-key content handling through an EntryCleaner. provideContent is a
 * restartable composable: it passes content to the cleaner and keys a disposable effect on the
 * key. saveAll first walks trackedKeys and drops saved states in the cleaner for keys that have no
 * provider, then returns the registry's saved map.
 */
package unnamed;

import java.util.Map;

public final class ScopedSaveableStore implements SaveableSource, SaveableProvider {
    public final SaveableRegistry registry;
    public final EntryCleaner entryCleaner;
    public final SlotSet trackedKeys;

    public ScopedSaveableStore(SaveableSource saverSource, Map initialSavedValues, EntryCleaner entryCleaner) {
        // The saver source is wrapped in a DispatchFunction, which the registry receives along
        // with the initial saved values.
        var function = new DispatchFunction(saverSource, (byte) 0);

        SaverPolicy policy = SaveableDefaults.POLICY;
        SaveableRegistry registry = new SaveableRegistry(initialSavedValues, function);

        this.registry = registry;
        this.entryCleaner = entryCleaner;
        SlotSet emptySet = SlotSets.EMPTY;
        // trackedKeys starts empty.
        this.trackedKeys = new SlotSet();
    }

    @Override
    public final RegistryEntry registerEntry(String key, ValueProducer producer) {
        return this.registry.registerEntry(key, producer);
    }

    @Override
    public final void provideContent(Object key, ComposableContent content, UiComposer composer, int changed) {
        // The group key must stay constant, because the composer matches this group against
        // earlier compositions by it.
        composer.startRestartGroup(-858296452);
        // Bits of "dirty" record which arguments may have changed since the last composition.
        int dirty;
        // In changed, key, content and this each have a field, masked by 6, 48 and 384; a zero
        // field prompts a composer check, for example a changed key sets 4 and an unchanged one
        // sets 2.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(key) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 48) == 0) {
            dirty |= composer.changed(content) ? 32 : 16;
        }

        if ((changed & 384) == 0) {
            dirty |= composer.changed(this) ? 256 : 128;
        }

        // (dirty & 147) equals 146 only when all three "same" bits are set and bit 0 is clear; in
        // every other case shouldExecute is told that the body may need to run.
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            // dirty & 126 forwards only the key and content fields to the cleaner.
            this.entryCleaner.provideContent(key, content, composer, dirty & 126);
            // The non-short-circuit | makes both changed calls run every time, so the composer's
            // slot reads keep the same order.
            boolean invalid = composer.changed(this) | composer.changed(key);
            Object it = composer.rememberedValue();
            // The callback is rebuilt only when this store or the key changed, or when the slot is
            // still empty on first composition.
            if (invalid || it == Slots.empty) {
                it = new BiArgLambda(this, key, (byte) 17);
                composer.updateRememberedValue(it);
            }

            // The effect is keyed on key, so a new key disposes the old effect and starts a new
            // one.
            Effects.disposableEffect(key, (BooleanCallback) it, composer);
        } else {
            // Skipping keeps the earlier output of this group.
            composer.skipToGroupEnd();
        }

        Scope scope = composer.endRestartGroup();
        if (scope != null) {
            // Captures this, key, content and changed as the update block of this restart scope.
            scope.updateBlock = new QuadArgLambda(this, key, content, changed, (byte) 8);
        }

    }

    @Override
    public final boolean canSave(Object value) {
        return this.registry.canSave(value);
    }

    @Override
    public final Map saveAll() {
        SlotSet keys = this.trackedKeys;
        Object[] elements = keys.elements;
        long[] metadata = keys.metadata;
        // An array with fewer than two words leaves lastGroup negative, and nothing is scanned.
        int lastGroup = metadata.length - 2;
        // Walk the occupied slots of the key set and drop saved state whose provider is gone.
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long slots = metadata[group];
                // A group is skipped only when every control byte has its high bit set and its
                // lowest bit clear; -9187201950435737472L equals 0x8080808080808080L.
                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                    // slotCount is 8 before the last group and 7 at it; for example, with
                    // lastGroup 2, groups 0 and 1 scan 8 slots and group 2 scans 7.
                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        // A control byte below 128 marks an occupied slot, whose element sits at
                        // the group index times 8 plus the slot.
                        if ((0xffL & slots) < 128L) {
                            Object key = elements[(group << 3) + slot];
                            EntryCleaner cleaner = this.entryCleaner;
                            // Saved state is removed only for keys for which the cleaner no longer
                            // has a provider.
                            if (cleaner.providers.lookup(key) == null) {
                                cleaner.savedStates.remove(key);
                            }
                        }
                        slots >>= 8;
                    }
                    // Only the last group has fewer than 8 slots, so the scan ends there.
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }

        // The registry's map is returned only after the pruning above.
        return this.registry.saveAll();
    }

    @Override
    public final Object restore(String key) {
        return this.registry.restore(key);
    }

}

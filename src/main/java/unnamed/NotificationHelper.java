/*
 * Static helpers for three jobs: copying a tree of groups and path leaves into live render nodes,
 * walking a view's ancestors by tag to pick a root view, and checking or opening the system
 * notification settings. On the settings side, getChannelState builds a DeviceStatus,
 * openSettingsIfNeeded compares it with a requested channel set and calls openChannelSettings, and
 * loadEnabledChannels reads the user's per-channel switches. findViewTreeRoot relies on
 * findTagDepth and getComposeView.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.compose.ui.platform.ComposeViewContext;

import com.dravovio.app.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.enums.EnumEntries;

public abstract class NotificationHelper {
    public static final Marker DEFAULT = new Marker((byte) 1);

    /**
     * Walks the source group's children in order and rebuilds each one. A LeafEntry becomes a
     * LeafNode with the same path data, fill type, fill, stroke and trim settings. A GroupEntry
     * becomes a TreeNode with its name, transform values and clip path, filled recursively.
     * Children of any other type are skipped. For a group holding a leaf and then a subgroup, the
     * destination ends with a LeafNode at index 0 and a populated TreeNode at index 1.
     */
    public static final void copyTreeNodes(TreeNode nodeDestination, GroupEntry nodeSource) {
        ArrayList arrayList = nodeSource.children;
        int size = arrayList.size();
        for (int i = 0; i < size; ++i) {
            TreeEntry nodeSlot = (TreeEntry) arrayList.get(i);
            if (nodeSlot instanceof LeafEntry) {
                LeafNode snapshotNodeCopy = new LeafNode();
                LeafEntry snapshotNodeOriginal = (LeafEntry) nodeSlot;
                snapshotNodeCopy.pathData = snapshotNodeOriginal.pathData;
                // Each copied setting raises its matching dirty flag (path here, stroke and trim
                // below), so the copy's derived data is recomputed from the new values.
                snapshotNodeCopy.isPathDirty = true;
                snapshotNodeCopy.invalidate();
                int numberOfCircularReferencesInOriginalSnapshot = snapshotNodeOriginal.pathFillType;
                snapshotNodeCopy.renderPath.setFillType(numberOfCircularReferencesInOriginalSnapshot);
                snapshotNodeCopy.invalidate();
                snapshotNodeCopy.invalidate();
                snapshotNodeCopy.fill = snapshotNodeOriginal.fill;
                snapshotNodeCopy.invalidate();
                snapshotNodeCopy.fillAlpha = snapshotNodeOriginal.fillAlpha;
                snapshotNodeCopy.invalidate();
                snapshotNodeCopy.stroke = snapshotNodeOriginal.stroke;
                snapshotNodeCopy.invalidate();
                snapshotNodeCopy.strokeAlpha = snapshotNodeOriginal.strokeAlpha;
                snapshotNodeCopy.invalidate();
                snapshotNodeCopy.strokeLineWidth = snapshotNodeOriginal.strokeLineWidth;
                snapshotNodeCopy.isStrokeDirty = true;
                snapshotNodeCopy.invalidate();
                snapshotNodeCopy.strokeLineCap = snapshotNodeOriginal.strokeLineCap;
                snapshotNodeCopy.isStrokeDirty = true;
                snapshotNodeCopy.invalidate();
                snapshotNodeCopy.strokeLineJoin = snapshotNodeOriginal.strokeLineJoin;
                snapshotNodeCopy.isStrokeDirty = true;
                snapshotNodeCopy.invalidate();
                snapshotNodeCopy.strokeLineMiter = snapshotNodeOriginal.strokeLineMiter;
                snapshotNodeCopy.isStrokeDirty = true;
                snapshotNodeCopy.invalidate();
                snapshotNodeCopy.trimPathStart = snapshotNodeOriginal.trimPathStart;
                snapshotNodeCopy.isTrimPathDirty = true;
                snapshotNodeCopy.invalidate();
                snapshotNodeCopy.trimPathEnd = snapshotNodeOriginal.trimPathEnd;
                snapshotNodeCopy.isTrimPathDirty = true;
                snapshotNodeCopy.invalidate();
                snapshotNodeCopy.trimPathOffset = snapshotNodeOriginal.trimPathOffset;
                snapshotNodeCopy.isTrimPathDirty = true;
                snapshotNodeCopy.invalidate();
                nodeDestination.insertAt(i, snapshotNodeCopy);
            } else if (nodeSlot instanceof GroupEntry) {
                TreeNode treeNode = new TreeNode();
                GroupEntry groupEntry = (GroupEntry) nodeSlot;
                treeNode.name = groupEntry.name;
                treeNode.invalidate();
                treeNode.rotation = groupEntry.rotation;
                treeNode.isMatrixDirty = true;
                treeNode.invalidate();
                treeNode.scaleX = groupEntry.scaleX;
                treeNode.isMatrixDirty = true;
                treeNode.invalidate();
                treeNode.scaleY = groupEntry.scaleY;
                treeNode.isMatrixDirty = true;
                treeNode.invalidate();
                treeNode.translationX = groupEntry.translationX;
                treeNode.isMatrixDirty = true;
                treeNode.invalidate();
                treeNode.translationY = groupEntry.translationY;
                treeNode.isMatrixDirty = true;
                treeNode.invalidate();
                treeNode.pivotX = groupEntry.pivotX;
                treeNode.isMatrixDirty = true;
                treeNode.invalidate();
                treeNode.pivotY = groupEntry.pivotY;
                treeNode.isMatrixDirty = true;
                treeNode.invalidate();
                treeNode.clipPathData = groupEntry.clipPathData;
                treeNode.isClipPathDirty = true;
                treeNode.invalidate();
                // The subgroup is filled before it is inserted, so the destination never holds a
                // partly copied group.
                copyTreeNodes(treeNode, groupEntry);
                nodeDestination.insertAt(i, treeNode);
            }
        }
    }

    /**
     * Walks from view up through its ancestors, counting view itself as depth 0, and returns the
     * depth of the highest ancestor whose tag under key equals the nearest non-null tag. The walk
     * stops early when a different tag value appears. With equal tags at depths 1 and 3 and
     * another value at depth 4, it returns 3. With no tag anywhere, it returns Integer.MAX_VALUE.
     */
    public static final int findTagDepth(View view, int key) {
        int depth = 0;
        int foundAtDepth = Integer.MAX_VALUE;
        Object tagValue = null;
        View currentView = view;
        while (currentView != null) {
            Object tag = currentView.getTag(key);
            if (tag != null) {
                if (tagValue == null) {
                    tagValue = tag;
                } else if (!tag.equals(tagValue)) {
                    // a different value further up: stop at the last matching depth
                    return foundAtDepth;
                }
                foundAtDepth = depth;
            }
            depth++;
            ViewParent parent = ViewHierarchy.parentOf(currentView);
            currentView = parent instanceof View ? (View) parent : null;
        }
        return foundAtDepth;
    }

    /**
     * For an attached view, walks upward until it reaches the shallower of the lifecycle-owner and
     * saved-state-owner tag depths, or a view that carries a compose view context, whichever comes
     * first. A detached view is returned unchanged.
     */
    public static final View findViewTreeRoot(View view) {
        if (!view.isAttachedToWindow()) {
            return view;
        }
        int depthLifecycle = findTagDepth(view, R.id.view_tree_lifecycle_owner);
        int depthSavedState = findTagDepth(view, R.id.view_tree_saved_state_registry_owner);
        // If both lookups return Integer.MAX_VALUE, no owner tag exists, so the depth check never
        // matches. Only a compose view context or the top of the hierarchy then ends the walk.
        int minDepth = Math.min(depthLifecycle, depthSavedState);
        int depth = 0;
        View bestView = view;
        View originalView = view;
        View currentView = view;
        while (currentView != null) {
            if (depth == minDepth) {
                // At the owner depth, the view there is used if its parent is a ViewGroup;
                // otherwise the child it was reached from is returned, which at depth 0 is the
                // starting view. Example: with minDepth 2, this returns the grandparent, or the
                // parent if the grandparent's parent is not a ViewGroup.
                return currentView.getParent() instanceof ViewGroup ? currentView : originalView;
            }
            ComposeViewContext composeView = getComposeView(currentView);
            if (composeView == null) {
                depth++;
                ViewParent parent = ViewHierarchy.parentOf(currentView);
                // originalView trails one step behind currentView and bestView trails two steps.
                // When the walk runs off the top, the method returns the child of the topmost
                // view, or the starting view itself if it has no parent view.
                bestView = originalView;
                originalView = currentView;
                currentView = parent instanceof View ? (View) parent : null;
            } else {
                return currentView;
            }
        }
        return bestView;
    }

    /**
     * Reads the compose view context stored as a WeakReference tag. Returns null when the tag is
     * absent, of another type, or its referent has been collected.
     */
    public static final ComposeViewContext getComposeView(View view) {
        Object tag = view.getTag(R.id.androidx_compose_ui_view_compose_view_context);
        Reference reference = tag instanceof WeakReference ? (WeakReference) tag : null;
        if (reference != null) return (ComposeViewContext) reference.get();
        return null;
    }

    /**
     * Tries up to three settings screens in turn and drops the last failure. Each launch's
     * Throwable is captured as a ResultFailure and tested through Results.exceptionOrNull instead
     * of being rethrown.
     */
    public static void openChannelSettings(Context context, DeviceStatus status, NotificationChannelType target) {
        Intent intent;
        Object unit = Unit.INSTANCE;
        // If notifications are off for the whole app, or no single channel was chosen, the
        // app-level screen is opened even when a target was passed.
        if (target == null || !status.notificationsEnabled) {
            intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else {
            intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName()).putExtra("android.provider.extra.CHANNEL_ID", target.channelId);
        }
        Object launchError;
        try {
            context.startActivity(intent);
            launchError = unit;
        } catch (Throwable e) {
            launchError = new ResultFailure(e);
        }
        // Runs only when the first launch threw. It retries the app-level intent, which is the
        // same intent already tried when no channel was targeted.
        if (Results.exceptionOrNull(launchError) != null) {
            Object fallbackResult = unit;
            try {
                Intent appIntent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                context.startActivity(appIntent);
            } catch (Throwable e) {
                fallbackResult = new ResultFailure(e);
            }
            launchError = fallbackResult;
        }

        // launchError now holds the fallback's outcome, so this app details screen is tried only
        // when both earlier launches failed.
        if (Results.exceptionOrNull(launchError) != null) {
            try {
                context.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Objects.requireNonNull(Uri.parse("package:" + context.getPackageName()))));
            } catch (Throwable e) {
                // last fallback; nothing else to try
            }
        }

    }

    /**
     * Returns false and opens nothing when every channel in set is enabled. Otherwise it opens
     * settings and returns true. It aims at one channel's screen only when notifications are on
     * app-wide and exactly one channel of set is disabled; with two or more disabled, the
     * app-level screen is used.
     */
    public static boolean openSettingsIfNeeded(Context context, Set set) {
        DeviceStatus status = getChannelState(context);
        if (status.allEnabled(set)) {
            return false;
        } else {
            NotificationChannelType target = null;
            if (status.notificationsEnabled) {
                Iterable blocked = status.disabledAmong(set);
                // A List is checked for exactly one element by its size. Any other Iterable is
                // checked by reading at most two elements, which applies the same single-match
                // rule.
                if (blocked instanceof List) {
                    List<NotificationChannelType> list = (List) blocked;
                    if (list.size() == 1) {
                        target = list.get(0);
                    }
                } else {
                    Iterator iterator = blocked.iterator();
                    if (iterator.hasNext()) {
                        Object next = iterator.next();
                        if (!iterator.hasNext()) {
                            target = (NotificationChannelType) next;
                        }
                    }
                }
            }

            openChannelSettings(context, status, target);
            return true;
        }
    }

    /**
     * Builds a DeviceStatus from the app-wide enabled state and the set of channel types whose
     * system channel has importance 0, the Android value for a blocked channel. A channel that was
     * never created returns null and is not counted as disabled. The LinkedHashSet keeps the order
     * in which entries are visited.
     */
    public static DeviceStatus getChannelState(Context context) {
        NotificationManagerWrapper manager = new NotificationManagerWrapper(context);
        NotificationManager notificationManager = manager.notificationManager;
        boolean enabled = notificationManager.areNotificationsEnabled();
        Set disabled = (Set) (new LinkedHashSet());
        EnumEntries entries = NotificationChannelType.ENTRIES;
        EntryIterator iterator = new EntryIterator(entries, (byte) 0);
        while (iterator.hasNext()) {
            Object type = iterator.next();
            NotificationChannel systemChannel = notificationManager.getNotificationChannel(((NotificationChannelType) type).channelId);
            if (systemChannel != null && systemChannel.getImportance() == 0) {
                disabled.add(type);
            }
        }

        return new DeviceStatus(disabled, enabled);
    }

    /**
     * Collects the enabled channel types in a fixed order: Payments, NeedsOk, Reports, SendBack.
     * Each switch defaults to true, so a key that was never written counts as enabled and empty
     * preferences yield all four. The collection is then passed through SetUtils.build.
     */
    public static ForwardingStatus loadEnabledChannels(Preferences preferences) {
        ForwardingStatus enabledChannelsList = new ForwardingStatus();
        SharedPreferences sharedPrefs = preferences.sharedPreferences;
        if (sharedPrefs.getBoolean("notify_payments", true)) {
            enabledChannelsList.add(NotificationChannelType.Payments);
        }

        if (sharedPrefs.getBoolean("notify_needs_ok", true)) {
            enabledChannelsList.add(NotificationChannelType.NeedsOk);
        }

        if (sharedPrefs.getBoolean("notify_reports", true)) {
            enabledChannelsList.add(NotificationChannelType.Reports);
        }

        if (sharedPrefs.getBoolean("notify_send_back", true)) {
            enabledChannelsList.add(NotificationChannelType.SendBack);
        }

        return SetUtils.build(enabledChannelsList);
    }
}

/*
 * Binds one PageState item to a grid cell made of two labels, four icon views, four coloured
 * badges and two rows of check marks. Each row has one check per language code: "eng", "afr",
 * "xho" and "zul". Property changes on the item reach onBookItemFieldChange, which ORs one bit per
 * property into mDirtyFlags and asks for a rebind. setItem sets a bit that refreshes every
 * item-driven view, and invalidateAll sets one that also reloads the check-mark drawables.
 * executeBindings then takes and clears those bits under the lock, reads only the getters whose
 * bits are set, and updates only the views those bits gate.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import java.util.List;

import app.resources2.ColorIds;
import app.resources2.Drawable2;
import app.resources2.IndexTable;
import app.state.PageState;

public class BookItemBinding extends IconGridBinding {

    /**
     * Both are null because the layout has no included layouts and no view is looked up by id, so
     * mapBindings finds all 19 views through their binding tags.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout rootLayout;
    public final ImageView xhosaCheckA;
    public final RelativeLayout afrikaansBadge;
    public final ImageView afrikaansCheckB;
    public final ImageView afrikaansCheckA;
    public final RelativeLayout zuluBadge;
    public final ImageView zuluCheckB;
    public final ImageView zuluCheckA;
    public final RelativeLayout englishBadge;
    public final ImageView englishCheckB;
    public final ImageView englishCheckA;
    public final RelativeLayout xhosaBadge;
    public final ImageView xhosaCheckB;
    /**
     * Pending-update bits: bit 0 (1) is the whole item, bits 1 to 7 are one observed property each
     * as set in onBookItemFieldChange, and bit 8 (256) is full invalidation. The field starts at
     * -1 with every bit set, until the constructor's invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;

    // ------------- Initializer -------------------------------------------------------------------------------------

    public BookItemBinding(DataBindingComponent bindingComponent, View view) {
        // Fills a 19-slot array with the layout's tagged views; the slot numbers are what the next
        // constructor casts and stores.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, sIncludes, sViewsWithIds));
    }

    public BookItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 reserves one observable field slot, id 0, which setItem registers the item under
        // and onFieldChange dispatches on.
        super(bindingComponent, view, 1, (ImageView) bindings[12], (ImageView) bindings[4], (ImageView) bindings[8], (ImageView) bindings[16], (TextView) bindings[2], (TextView) bindings[1]);
        // Clearing the tag removes the binding marker that mapBindings used to locate the view;
        // the same is done for every mapped view below.
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.fourthIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.xhosaCheckA = (ImageView) bindings[10];
        this.xhosaCheckA.setTag(null);
        this.afrikaansBadge = (RelativeLayout) bindings[11];
        this.afrikaansBadge.setTag(null);
        this.afrikaansCheckB = (ImageView) bindings[13];
        this.afrikaansCheckB.setTag(null);
        this.afrikaansCheckA = (ImageView) bindings[14];
        this.afrikaansCheckA.setTag(null);
        this.zuluBadge = (RelativeLayout) bindings[15];
        this.zuluBadge.setTag(null);
        this.zuluCheckB = (ImageView) bindings[17];
        this.zuluCheckB.setTag(null);
        this.zuluCheckA = (ImageView) bindings[18];
        this.zuluCheckA.setTag(null);
        this.englishBadge = (RelativeLayout) bindings[3];
        this.englishBadge.setTag(null);
        this.englishCheckB = (ImageView) bindings[5];
        this.englishCheckB.setTag(null);
        this.englishCheckA = (ImageView) bindings[6];
        this.englishCheckA.setTag(null);
        this.xhosaBadge = (RelativeLayout) bindings[7];
        this.xhosaBadge.setTag(null);
        this.xhosaCheckB = (ImageView) bindings[9];
        this.xhosaCheckB.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(view);
        // Schedules the first full bind, so the check drawables and the null-item defaults are
        // shown even before setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 8 appears in every mask tested in
            // executeBindings, so any pending property bits are already covered.
            this.mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports only this binding's own flags; there are no included bindings to ask.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags in one locked step, so a property change that arrives during
        // the rest of this pass sets fresh bits in the field for the next pass instead of being
        // wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Reads the item once so the whole pass works on one item; a null item yields the defaults
        // chosen below.
        PageState localItem = this.item;
        int iconType;
        boolean isMailIcon;
        int englishCheckAVisibility;
        int xhosaCheckAVisibility;
        int afrikaansCheckAVisibility;
        int zuluCheckAVisibility;
        int firstLabelColor;
        int secondLabelColor;
        int firstIconVisibility;
        int secondIconVisibility;
        int thirdIconVisibility;
        int fourthIconVisibility;
        int englishBadgeColor;
        int afrikaansBadgeColor;
        int zuluBadgeColor;
        int xhosaBadgeColor;
        int englishCheckBVisibility;
        int xhosaCheckBVisibility;
        int afrikaansCheckBVisibility;
        int zuluCheckBVisibility;
        String titleText;
        String countText;
        // 0x1ff covers bits 0 to 8, so this block is skipped only when nothing at all is pending.
        if ((dirtyFlags & 0x1ffL) != 0L) {
            // 0x121 is bits 0, 5 and 8 (item, icon type, full invalidate). The icon type is read
            // from getSelectedIndex and falls back to 0 for a null item, which selects the
            // contacts icon.
            if ((dirtyFlags & 0x121L) != 0L) {
                if (localItem != null) {
                    iconType = localItem.getSelectedIndex();
                } else {
                    iconType = 0;
                }
                isMailIcon = iconType == 1;
                if ((dirtyFlags & 0x121L) != 0L) {
                    if (isMailIcon) {
                        // These extra bits go only into the local copy and steer the drawable
                        // choice below. The four bits of the else branch, 0xa200000800000
                        // together, let the non-mail path load library or contacts drawables,
                        // while the mail path sets none of them.
                        dirtyFlags |= 0x1000000L | 0x400000000000L | 0x4000000000000L | 0x10000000000000L;
                    } else {
                        dirtyFlags |= 0x800000L | 0x200000000000L | 0x2000000000000L | 0x8000000000000L;
                    }
                }
            } else {
                iconType = 0;
                isMailIcon = false;
            }
            // 0x181 is bits 0, 7 and 8; this list comes from getNotes and drives the first row of
            // checks, the A views.
            if ((dirtyFlags & 0x181L) != 0L) {
                List<String> firstCheckedLanguages;
                if (localItem != null) {
                    firstCheckedLanguages = localItem.getNotes();
                } else {
                    firstCheckedLanguages = null;
                }
                boolean hasEnglish = false;
                boolean hasXhosa = false;
                boolean hasAfrikaans = false;
                boolean hasZulu = false;
                // A null list leaves every flag false, so all four A checks are hidden.
                if (firstCheckedLanguages != null) {
                    hasEnglish = firstCheckedLanguages.contains("eng");
                    hasXhosa = firstCheckedLanguages.contains("xho");
                    hasAfrikaans = firstCheckedLanguages.contains("afr");
                    hasZulu = firstCheckedLanguages.contains("zul");
                }
                if ((dirtyFlags & 0x181L) != 0L) {
                    dirtyFlags |= hasEnglish ? 16384L : 8192L;
                }
                if ((dirtyFlags & 0x181L) != 0L) {
                    dirtyFlags |= hasXhosa ? 1073741824L : 536870912L;
                }
                if ((dirtyFlags & 0x181L) != 0L) {
                    dirtyFlags |= hasAfrikaans ? 281474976710656L : 140737488355328L;
                }
                if ((dirtyFlags & 0x181L) != 0L) {
                    dirtyFlags |= hasZulu ? 67108864L : 33554432L;
                }
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, which hides the check but keeps its
                // space in the layout.
                englishCheckAVisibility = hasEnglish ? 0 : 4;
                xhosaCheckAVisibility = hasXhosa ? 0 : 4;
                afrikaansCheckAVisibility = hasAfrikaans ? 0 : 4;
                zuluCheckAVisibility = hasZulu ? 0 : 4;
            } else {
                // These zeros are never applied, because the setter block for these views is gated
                // by the same mask.
                englishCheckAVisibility = 0;
                xhosaCheckAVisibility = 0;
                zuluCheckAVisibility = 0;
                afrikaansCheckAVisibility = 0;
            }
            // 0x103 is bits 0, 1 and 8; highlighting is read from isEnabled and is false for a
            // null item.
            if ((dirtyFlags & 0x103L) != 0L) {
                boolean highlighted;
                if (localItem != null) {
                    highlighted = localItem.isEnabled();
                } else {
                    highlighted = false;
                }
                if ((dirtyFlags & 0x103L) != 0L) {
                    if (highlighted) {
                        dirtyFlags |= 0x1000000000L | 72057594037927936L;
                    } else {
                        dirtyFlags |= 0x800000000L | 36028797018963968L;
                    }
                }
                // Both labels get the same background, md_yellow_50 when highlighted and
                // mainBackground otherwise, with each colour resolved through that label's own
                // context.
                secondLabelColor = ViewDataBinding.getColorFromResource(secondLabel, highlighted ? ColorIds.md_yellow_50 : ColorIds.mainBackground);
                firstLabelColor = ViewDataBinding.getColorFromResource(firstLabel, highlighted ? ColorIds.md_yellow_50 : ColorIds.mainBackground);
            } else {
                firstLabelColor = 0;
                secondLabelColor = 0;
            }
            // 0x111 is bits 0, 4 and 8; getLabels decides which of the four icons show and how
            // each badge is coloured.
            if ((dirtyFlags & 0x111L) != 0L) {
                List<String> languages;
                if (localItem != null) {
                    languages = localItem.getLabels();
                } else {
                    languages = null;
                }
                boolean hasEnglish = false;
                boolean hasAfrikaans = false;
                boolean hasZulu = false;
                boolean hasXhosa = false;
                if (languages != null) {
                    hasEnglish = languages.contains("eng");
                    hasAfrikaans = languages.contains("afr");
                    hasZulu = languages.contains("zul");
                    hasXhosa = languages.contains("xho");
                }
                if ((dirtyFlags & 0x111L) != 0L) {
                    if (hasEnglish) {
                        dirtyFlags |= 0x400L | 4194304L;
                    } else {
                        dirtyFlags |= 0x200L | 2097152L;
                    }
                }
                if ((dirtyFlags & 0x111L) != 0L) {
                    if (hasAfrikaans) {
                        dirtyFlags |= 0x100000L | 17592186044416L;
                    } else {
                        dirtyFlags |= 0x80000L | 8796093022208L;
                    }
                }
                if ((dirtyFlags & 0x111L) != 0L) {
                    if (hasZulu) {
                        dirtyFlags |= 0x10000000L | 288230376151711744L;
                    } else {
                        dirtyFlags |= 0x8000000L | 144115188075855872L;
                    }
                }
                if ((dirtyFlags & 0x111L) != 0L) {
                    if (hasXhosa) {
                        dirtyFlags |= 0x4000000000L | 4398046511104L;
                    } else {
                        dirtyFlags |= 0x2000000000L | 2199023255552L;
                    }
                }
                // Each code pairs one icon with one badge: "afr" goes with the first icon and
                // md_green_400, "eng" with the second and md_blue_200, "xho" with the third and
                // md_yellow_700, and "zul" with the fourth and md_red_200. For ["eng", "zul"], the
                // second and fourth icons are visible, the other two are invisible, and the
                // Afrikaans and Xhosa badges stay md_white_1000.
                secondIconVisibility = hasEnglish ? 0 : 4;
                englishBadgeColor = ViewDataBinding.getColorFromResource(englishBadge, hasEnglish ? ColorIds.md_blue_200 : ColorIds.md_white_1000);
                afrikaansBadgeColor = ViewDataBinding.getColorFromResource(afrikaansBadge, hasAfrikaans ? ColorIds.md_green_400 : ColorIds.md_white_1000);
                firstIconVisibility = hasAfrikaans ? 0 : 4;
                zuluBadgeColor = ViewDataBinding.getColorFromResource(zuluBadge, hasZulu ? ColorIds.md_red_200 : ColorIds.md_white_1000);
                fourthIconVisibility = hasZulu ? 0 : 4;
                xhosaBadgeColor = ViewDataBinding.getColorFromResource(xhosaBadge, hasXhosa ? ColorIds.md_yellow_700 : ColorIds.md_white_1000);
                thirdIconVisibility = hasXhosa ? 0 : 4;
            } else {
                xhosaBadgeColor = 0;
                afrikaansBadgeColor = 0;
                fourthIconVisibility = 0;
                thirdIconVisibility = 0;
                firstIconVisibility = 0;
                secondIconVisibility = 0;
                englishBadgeColor = 0;
                zuluBadgeColor = 0;
            }
            // 0x141 is bits 0, 6 and 8; getTags drives the second row of checks, the B views, by
            // the same visible/invisible rule as the A row.
            if ((dirtyFlags & 0x141L) != 0L) {
                List<String> secondCheckedLanguages;
                if (localItem != null) {
                    secondCheckedLanguages = localItem.getTags();
                } else {
                    secondCheckedLanguages = null;
                }
                boolean hasZulu = false;
                boolean hasXhosa = false;
                boolean hasEnglish = false;
                boolean hasAfrikaans = false;
                if (secondCheckedLanguages != null) {
                    hasZulu = secondCheckedLanguages.contains("zul");
                    hasXhosa = secondCheckedLanguages.contains("xho");
                    hasEnglish = secondCheckedLanguages.contains("eng");
                    hasAfrikaans = secondCheckedLanguages.contains("afr");
                }
                if ((dirtyFlags & 0x141L) != 0L) {
                    dirtyFlags |= hasZulu ? 1152921504606846976L : 576460752303423488L;
                }
                if ((dirtyFlags & 0x141L) != 0L) {
                    dirtyFlags |= hasXhosa ? 65536L : 32768L;
                }
                if ((dirtyFlags & 0x141L) != 0L) {
                    dirtyFlags |= hasEnglish ? 4096L : 2048L;
                }
                if ((dirtyFlags & 0x141L) != 0L) {
                    dirtyFlags |= hasAfrikaans ? 18014398509481984L : 9007199254740992L;
                }
                zuluCheckBVisibility = hasZulu ? 0 : 4;
                xhosaCheckBVisibility = hasXhosa ? 0 : 4;
                englishCheckBVisibility = hasEnglish ? 0 : 4;
                afrikaansCheckBVisibility = hasAfrikaans ? 0 : 4;
            } else {
                zuluCheckBVisibility = 0;
                afrikaansCheckBVisibility = 0;
                xhosaCheckBVisibility = 0;
                englishCheckBVisibility = 0;
            }
            // 0x109 is bits 0, 3 and 8; with a null item the title text is null.
            if ((dirtyFlags & 0x109L) != 0L && localItem != null) {
                titleText = localItem.getTitle();
            } else {
                titleText = null;
            }
            if ((dirtyFlags & 0x105L) != 0L) {
                int count;
                if (localItem != null) {
                    count = localItem.getIndex();
                } else {
                    count = 0;
                }
                // 0x105 is bits 0, 2 and 8. The index becomes decimal text, so a getIndex() of 12
                // gives "12" and a null item gives "0".
                countText = "" + count;
            } else {
                countText = null;
            }
        } else {
            // When nothing is pending these are only defaults, and none is applied, because every
            // setter below is gated by a mask that is zero here.
            firstIconVisibility = 0;
            xhosaBadgeColor = 0;
            afrikaansCheckBVisibility = 0;
            zuluCheckBVisibility = 0;
            englishCheckAVisibility = 0;
            xhosaCheckAVisibility = 0;
            zuluCheckAVisibility = 0;
            iconType = 0;
            afrikaansCheckAVisibility = 0;
            englishCheckBVisibility = 0;
            fourthIconVisibility = 0;
            thirdIconVisibility = 0;
            secondIconVisibility = 0;
            countText = null;
            isMailIcon = false;
            titleText = null;
            secondLabelColor = 0;
            englishBadgeColor = 0;
            zuluBadgeColor = 0;
            firstLabelColor = 0;
            xhosaCheckBVisibility = 0;
            afrikaansBadgeColor = 0;
        }
        // Icon type 1 shows the mail icon, 3 the library icon and any other type the contacts icon.
        Drawable firstIconDrawable;
        Drawable secondIconDrawable;
        Drawable thirdIconDrawable;
        Drawable fourthIconDrawable;
        // Runs only when the non-mail path above set one of these four bits, that is, in a pass
        // where 0x121 was dirty and the icon type is not 1.
        if ((dirtyFlags & 0xa200000800000L) != 0L) {
            boolean isLibraryIcon = iconType == 3;
            if ((dirtyFlags & 0x200000000000L) != 0L) {
                dirtyFlags |= isLibraryIcon ? 262144L : 131072L;
            }
            if ((dirtyFlags & 0x800000L) != 0L) {
                dirtyFlags |= isLibraryIcon ? 4294967296L : 2147483648L;
            }
            if ((dirtyFlags & 0x8000000000000L) != 0L) {
                dirtyFlags |= isLibraryIcon ? 17179869184L : 8589934592L;
            }
            if ((dirtyFlags & 0x2000000000000L) != 0L) {
                dirtyFlags |= isLibraryIcon ? 1099511627776L : 549755813888L;
            }
            if ((dirtyFlags & 0x200000000000L) != 0L) {
                // AppCompatResources loads vector drawables on older platform versions as well,
                // using each icon view's own context.
                firstIconDrawable = AppCompatResources.getDrawable(firstIcon.getContext(),
                        isLibraryIcon ? Drawable2.ic_library_books_white_24dp : Drawable2.ic_import_contacts_white_24dp);
            } else {
                firstIconDrawable = null;
            }
            if ((dirtyFlags & 0x800000L) != 0L) {
                if (isLibraryIcon) {
                    thirdIconDrawable = AppCompatResources.getDrawable(thirdIcon.getContext(), Drawable2.ic_library_books_white_24dp);
                } else {
                    thirdIconDrawable = AppCompatResources.getDrawable(thirdIcon.getContext(), Drawable2.ic_import_contacts_white_24dp);
                }
            } else {
                thirdIconDrawable = null;
            }
            if ((dirtyFlags & 0x8000000000000L) != 0L) {
                if (isLibraryIcon) {
                    secondIconDrawable = AppCompatResources.getDrawable(secondIcon.getContext(), Drawable2.ic_library_books_white_24dp);
                } else {
                    secondIconDrawable = AppCompatResources.getDrawable(secondIcon.getContext(), Drawable2.ic_import_contacts_white_24dp);
                }
            } else {
                secondIconDrawable = null;
            }
            if ((dirtyFlags & 0x2000000000000L) != 0L) {
                if (isLibraryIcon) {
                    fourthIconDrawable = AppCompatResources.getDrawable(fourthIcon.getContext(), Drawable2.ic_library_books_white_24dp);
                } else {
                    fourthIconDrawable = AppCompatResources.getDrawable(fourthIcon.getContext(), Drawable2.ic_import_contacts_white_24dp);
                }
            } else {
                fourthIconDrawable = null;
            }
        } else {
            fourthIconDrawable = null;
            secondIconDrawable = null;
            thirdIconDrawable = null;
            firstIconDrawable = null;
        }
        // When the icon type is 1, all four icons get the mail drawable, replacing the nulls left
        // by the skipped branch; otherwise the drawables chosen there are kept.
        if ((dirtyFlags & 0x121L) != 0L) {
            if (isMailIcon) {
                thirdIconDrawable = AppCompatResources.getDrawable(thirdIcon.getContext(), Drawable2.ic_mail_white_24dp);
            }
            firstIconDrawable = isMailIcon ? AppCompatResources.getDrawable(firstIcon.getContext(), Drawable2.ic_mail_white_24dp) : firstIconDrawable;
            fourthIconDrawable = isMailIcon ? AppCompatResources.getDrawable(fourthIcon.getContext(), Drawable2.ic_mail_white_24dp) : fourthIconDrawable;
            secondIconDrawable = isMailIcon ? AppCompatResources.getDrawable(secondIcon.getContext(), Drawable2.ic_mail_white_24dp) : secondIconDrawable;
        } else {
            // These nulls are never applied, because the drawable setters use the same mask.
            fourthIconDrawable = null;
            thirdIconDrawable = null;
            firstIconDrawable = null;
            secondIconDrawable = null;
        }
        // All four icons receive the same kind of drawable; which of them is visible is decided
        // separately by the language block.
        if ((dirtyFlags & 0x121L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(firstIcon, firstIconDrawable);
            ImageViewBindingAdapter.setImageDrawable(secondIcon, secondIconDrawable);
            ImageViewBindingAdapter.setImageDrawable(thirdIcon, thirdIconDrawable);
            ImageViewBindingAdapter.setImageDrawable(fourthIcon, fourthIconDrawable);
        }
        // Icon visibility and badge colour both come from getLabels, so they are refreshed
        // together.
        if ((dirtyFlags & 0x111L) != 0L) {
            firstIcon.setVisibility(firstIconVisibility);
            secondIcon.setVisibility(secondIconVisibility);
            thirdIcon.setVisibility(thirdIconVisibility);
            fourthIcon.setVisibility(fourthIconVisibility);
            // convertColorToDrawable wraps the resolved colour in a ColorDrawable, which becomes
            // the badge background.
            ViewBindingAdapter.setBackground(afrikaansBadge, Converters.convertColorToDrawable(afrikaansBadgeColor));
            ViewBindingAdapter.setBackground(zuluBadge, Converters.convertColorToDrawable(zuluBadgeColor));
            ViewBindingAdapter.setBackground(englishBadge, Converters.convertColorToDrawable(englishBadgeColor));
            ViewBindingAdapter.setBackground(xhosaBadge, Converters.convertColorToDrawable(xhosaBadgeColor));
        }
        // Bit 8 alone: the check drawable does not depend on the item, so it is loaded only by
        // invalidateAll, including construction, and never by setItem or a property change.
        if ((dirtyFlags & 0x100L) != 0L) {
            Context xhosaCheckAContext = xhosaCheckA.getContext();
            int checkIcon = Drawable2.ic_check_white_24dp;
            ImageViewBindingAdapter.setImageDrawable(xhosaCheckA, AppCompatResources.getDrawable(xhosaCheckAContext, checkIcon));
            ImageViewBindingAdapter.setImageDrawable(afrikaansCheckB, AppCompatResources.getDrawable(afrikaansCheckB.getContext(), checkIcon));
            ImageViewBindingAdapter.setImageDrawable(afrikaansCheckA, AppCompatResources.getDrawable(afrikaansCheckA.getContext(), checkIcon));
            ImageViewBindingAdapter.setImageDrawable(zuluCheckB, AppCompatResources.getDrawable(zuluCheckB.getContext(), checkIcon));
            ImageViewBindingAdapter.setImageDrawable(zuluCheckA, AppCompatResources.getDrawable(zuluCheckA.getContext(), checkIcon));
            ImageViewBindingAdapter.setImageDrawable(englishCheckB, AppCompatResources.getDrawable(englishCheckB.getContext(), checkIcon));
            ImageViewBindingAdapter.setImageDrawable(englishCheckA, AppCompatResources.getDrawable(englishCheckA.getContext(), checkIcon));
            ImageViewBindingAdapter.setImageDrawable(xhosaCheckB, AppCompatResources.getDrawable(xhosaCheckB.getContext(), checkIcon));
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            xhosaCheckA.setVisibility(xhosaCheckAVisibility);
            afrikaansCheckA.setVisibility(afrikaansCheckAVisibility);
            zuluCheckA.setVisibility(zuluCheckAVisibility);
            englishCheckA.setVisibility(englishCheckAVisibility);
        }
        if ((dirtyFlags & 0x141L) != 0L) {
            afrikaansCheckB.setVisibility(afrikaansCheckBVisibility);
            zuluCheckB.setVisibility(zuluCheckBVisibility);
            englishCheckB.setVisibility(englishCheckBVisibility);
            xhosaCheckB.setVisibility(xhosaCheckBVisibility);
        }
        if ((dirtyFlags & 0x103L) != 0L) {
            ViewBindingAdapter.setBackground(firstLabel, Converters.convertColorToDrawable(firstLabelColor));
            ViewBindingAdapter.setBackground(secondLabel, Converters.convertColorToDrawable(secondLabelColor));
        }
        if ((dirtyFlags & 0x109L) != 0L) {
            TextViewBindingAdapter.setText(firstLabel, titleText);
        }
        if ((dirtyFlags & 0x105L) != 0L) {
            TextViewBindingAdapter.setText(secondLabel, countText);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the item registered in setItem; any other id is not observed here, so
        // no rebind is asked for.
        switch (localFieldId) {
            case 0:
                return onBookItemFieldChange((PageState) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Maps each observed property id to one dirty bit and returns true so a rebind is scheduled.
     * For example, a change to IndexTable.title sets bit 3 (8), and executeBindings then updates
     * only the first label's text, under mask 0x109.
     */
    public final boolean onBookItemFieldChange(PageState pageState, int propertyId) {
        // _all marks every property as changed; bit 0 is in every mask except the check-icon one,
        // so it refreshes all item-driven views.
        if (propertyId == IndexTable._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        if (propertyId == IndexTable.highlighted) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        if (propertyId == IndexTable.count) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        if (propertyId == IndexTable.title) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        if (propertyId == IndexTable.languages) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        if (propertyId == IndexTable.iconType) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        if (propertyId == IndexTable.secondCheckedLanguages) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        if (propertyId == IndexTable.firstCheckedLanguages) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        // Unknown property ids leave the flags untouched and report that no rebind is needed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only IndexTable.item is accepted; returning false tells the caller this binding did not
        // take the variable.
        if (IndexTable.item == variableId) {
            setItem((PageState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(PageState item) {
        // Moves the change listener from the old item to the new one under field id 0, so later
        // changes to the old item no longer reach onFieldChange; a null item only drops the old
        // listener.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            // Bit 0 makes the next pass re-read every getter, while the check drawables, gated by
            // bit 8 only, are left alone.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(IndexTable.item);
        // Schedules executeBindings instead of running it now, so several changes made before the
        // next pass are merged into one.
        super.requestRebind();
    }
}

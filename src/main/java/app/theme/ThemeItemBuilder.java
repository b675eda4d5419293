/*
 * Groups a list of content pages into theme rows for display: one header row, then one ThemeItem
 * for each run of consecutive pages that share a theme id. buildItems walks the pages once and
 * collects the distinct type values of each run, closing a run when the theme id changes or the
 * list ends. createThemeItem then styles the row by its position and maps the run's types to
 * labels and icons in the fixed typeOrder sequence. Pages with the same theme that are not
 * adjacent produce separate rows.
 */
package app.theme;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.content.res.AppCompatResources;
import app.content2.ContentPageThemeUtils;
import app.resources.ContentPageMappings;
import app.resources2.ColorIds;
import app.resources2.Drawable2;
import app.resources2.StringResourceIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPage;

public class ThemeItemBuilder {
  /**
   * Fixed display order of content types; filterTypes drops any type missing from this list.
   */
  public List<Integer> typeOrder =
      Arrays.asList(14, 12, 13);

  public ThemeItemBuilder() {
  }

  public List<TitledItem> buildItems(Context context, List<ContentPage> recipes) {
    List<TitledItem> items = new ArrayList<>();
    List<Integer> types = new ArrayList<>();
    items.add(createHeader(context));
    ContentPage currentRecipe = null;
    for (ContentPage recipe : recipes) {
      // A theme change closes the previous run, using its last page, and starts a fresh type list.
      // For example, themes A, A, B give a row for A at index 1 and a row for B at index 2,
      // because index is items.size() and the header sits at 0.
      if (currentRecipe != null &&
          !TextUtils.equals(currentRecipe.getTheme().getId(), recipe.getTheme().getId())) {
        items.add(createThemeItem(context, items.size(), currentRecipe, types));
        types = new ArrayList<>();
      }
      if (!types.contains(recipe.getType())) {
        types.add(recipe.getType());
      }
      currentRecipe = recipe;
    }

    // Adds the final run; an empty page list yields only the header.
    if (currentRecipe != null) {
      items.add(createThemeItem(context, items.size(), currentRecipe, types));
    }

    return items;
  }


  public TitledItem createHeader(Context applicationContext) {

    TitledItem headerItem = new AppHeaderItem();
    if (applicationContext != null) {
      headerItem.setTitle(applicationContext.getString(StringResourceIds.app_name_custom));
    }
    return headerItem;
  }

  /**
   * index is the row's position in the list, and even and odd rows alternate background, glow and
   * color attribute. A null context skips every resource lookup, leaving the image, drawables,
   * subtitle and title unset.
   */
  public TitledItem createThemeItem(Context context, int index, ContentPage previousRecipe,
      List<Integer> types) {
    List<Integer> orderByDefinition = filterTypes(types);
    ThemeItem newItem = new ThemeItem(previousRecipe.getTheme().getServerId());

    if (context != null) {
      if (!TextUtils.isEmpty(previousRecipe.getTheme().getImageUrl())) {
        newItem.setImagePath(ContentPageThemeUtils.getThemeImageUrl(
            context.getFilesDir().toString(),
            previousRecipe.getTheme().getId(),
            previousRecipe.getTheme().getImageUrl())
        );
      }

      newItem.setBackground(AppCompatResources.getDrawable(context,
          index % 2 == 0 ? Drawable2.bg_accent_rotated_positive :
              Drawable2.bg_primary_rotated_negative));

      newItem.setGlowDrawable(AppCompatResources.getDrawable(context, glowDrawable(index)));
    }
    newItem.setServerId(previousRecipe.getTheme().getServerId());
    if (context != null) {
      // The subtitle string is formatted with the row index, so the first theme row receives 1.
      newItem.setSubtitle(context.getString(StringResourceIds.theme_subtitle, index));
      newItem.setTitle(previousRecipe.getTheme().getTitle());
    }
    newItem.setColorAttr(index % 2 == 0 ? ColorIds.colorPrimary :
        ColorIds.colorAccent);

    List<Integer> metas = new ArrayList<>();
    List<Integer> icons = new ArrayList<>();

    for (int type : orderByDefinition) {
      int meta = ContentPageMappings.typeName(type);
      metas.add(meta);

      int icon = ContentPageMappings.iconForType(type);
      icons.add(icon);
    }
    newItem.setLabelResIds(metas);
    newItem.setPrimaryColors(icons);
    newItem.setTypeIds(orderByDefinition);
    return newItem;
  }

  /**
   * Return a sorted list of types where
   * the order only depends on the fixed order defined
   * in content types.
   *
   * @param unsortedTypes Types, as encountered in the content pages
   * @return sorted types for the given theme
   */
  public List<Integer> filterTypes(List<Integer> unsortedTypes) {
    // For example, unsortedTypes [13, 14, 7] gives [14, 13], because 7 is not in typeOrder.
    List<Integer> sortedTypes = new ArrayList<>();
    for (int type : typeOrder) {
      if (!unsortedTypes.contains(type)) continue;
      sortedTypes.add(type);
    }
    return sortedTypes;
  }

  public int glowDrawable(int index) {
    // Picks the glow resource set by API level, then alternates within it by row parity.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      return index % 2 == 0 ? Drawable2.bg_white_40perc_transparent_glow :
          Drawable2.bg_white_80perc_transparent_glow;
    } else {
      return index % 2 == 0 ? Drawable2.bg_red_white_glow :
          Drawable2.bg_yellow_white_glow;
    }
  }
}

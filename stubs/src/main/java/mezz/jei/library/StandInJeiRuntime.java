// Stand-in for JEI's runtime: runs the @JeiPlugin plugins' registrations and keeps what they gave, so a test can read it back.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.placement.HorizontalAlignment;
import mezz.jei.api.gui.widgets.IRecipeArrowWidget;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.gui.widgets.ITextWidget;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public final class StandInJeiRuntime {
  private static final Map<Identifier, IRecipeCategory<?>> CATEGORIES = new LinkedHashMap<>();
  private static final Map<Identifier, List<Object>> RECIPES = new HashMap<>();
  private static final Map<Identifier, List<ItemStack>> CATALYSTS = new HashMap<>();

  private StandInJeiRuntime() {
  }

  /** Instantiates each plugin class, then runs every plugin's categories, recipes and catalysts, phase by phase. */
  public static void load(Collection<Class<?>> pluginClasses) {
    List<IModPlugin> plugins = new ArrayList<>();
    for (Class<?> type : pluginClasses) {
      try {
        plugins.add((IModPlugin) type.getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("cannot create JEI plugin " + type.getName(), e);
      }
    }
    // Each icon only keeps the item's stack, where JEI's GUI helper gives a drawable that renders
    // the item.
    IJeiHelpers helpers = () -> item -> new ItemIcon(new ItemStack(item));
    IRecipeCategoryRegistration categories = new IRecipeCategoryRegistration() {
      @Override
      public void addRecipeCategories(IRecipeCategory<?>... added) {
        for (IRecipeCategory<?> category : added) {
          CATEGORIES.put(category.getRecipeType().getUid(), category);
        }
      }

      @Override
      public IJeiHelpers getJeiHelpers() {
        return helpers;
      }
    };
    IRecipeRegistration recipes = new IRecipeRegistration() {
      @Override
      public <T> void addRecipes(IRecipeType<T> recipeType, List<T> added) {
        Identifier uid = recipeType.getUid();
        if (!CATEGORIES.containsKey(uid)) {
          throw new IllegalStateException("no JEI category registered for recipe type " + uid);
        }
        RECIPES.computeIfAbsent(uid, u -> new ArrayList<>()).addAll(added);
      }
    };
    plugins.forEach(p -> p.registerCategories(categories));
    plugins.forEach(p -> p.registerRecipes(recipes));
    plugins.forEach(p -> p.registerRecipeCatalysts((recipeType, items) -> {
      for (var item : items) {
        CATALYSTS.computeIfAbsent(recipeType.getUid(), u -> new ArrayList<>()).add(new ItemStack(item));
      }
    }));
  }

  /** One line per registered category: its uid and title. */
  public static List<String> categoryLines() {
    return CATEGORIES.values().stream()
        .map(c -> "jei category " + c.getRecipeType().getUid() + ": " + c.getTitle().getString()).toList();
  }

  public static IRecipeCategory<?> category(Identifier uid) {
    return CATEGORIES.get(uid);
  }


  public static List<ItemStack> catalysts(Identifier uid) {
    return CATALYSTS.getOrDefault(uid, List.of());
  }

  /** Builds the layout and extras of the category's recipe at the index, as JEI does before drawing it. */
  @SuppressWarnings("unchecked")
  public static <T> Layout layout(Identifier uid, int index) {
    IRecipeCategory<T> category = (IRecipeCategory<T>) CATEGORIES.get(uid);
    T recipe = (T) RECIPES.get(uid).get(index);
    Layout layout = new Layout();
    // Passes no focus, where JEI hands over the ingredients the player looked up, so a layout that
    // depends on a focus always sees none.
    IFocusGroup focuses = new IFocusGroup() {
    };
    category.setRecipe(layout, recipe, focuses);
    category.createRecipeExtras(layout, recipe, focuses);
    return layout;
  }

  public record ItemIcon(ItemStack stack) implements IDrawable {
  }

  public enum Role { INPUT, OUTPUT }

  public static final class Layout implements IRecipeLayoutBuilder, IRecipeExtrasBuilder {
    public final List<Slot> slots = new ArrayList<>();
    public final List<Arrow> arrows = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();

    @Override
    public Slot addInputSlot(int x, int y) {
      return add(slots, new Slot(Role.INPUT, x, y));
    }

    @Override
    public Slot addOutputSlot(int x, int y) {
      return add(slots, new Slot(Role.OUTPUT, x, y));
    }

    @Override
    public Arrow addRecipeArrowWidget() {
      return add(arrows, new Arrow());
    }

    @Override
    public Text addText(Component text, int maxWidth, int maxHeight) {
      // maxWidth and maxHeight are ignored here, where JEI uses them to size the text widget.
      return add(texts, new Text(text));
    }

    private static <E> E add(List<E> list, E element) {
      list.add(element);
      return element;
    }
  }

  public static final class Slot implements IRecipeSlotBuilder {
    public final Role role;
    public final int x;
    public final int y;
    public final List<ItemStack> stacks = new ArrayList<>();

    Slot(Role role, int x, int y) {
      this.role = role;
      this.x = x;
      this.y = y;
    }

    /**
     * Background setters change nothing here, where JEI draws the slot background they choose.
     */
    @Override
    public Slot setStandardSlotBackground() {
      return this;
    }

    @Override
    public Slot setOutputSlotBackground() {
      return this;
    }

    @Override
    public Slot add(ItemStack stack) {
      stacks.add(stack);
      return this;
    }
  }

  public static final class Arrow implements IRecipeArrowWidget {
    public int x;
    public int y;

    @Override
    public Arrow setPosition(int x, int y) {
      this.x = x;
      this.y = y;
      return this;
    }
  }

  public static final class Text implements ITextWidget {
    public final Component text;
    public int x;
    public int y;
    public HorizontalAlignment alignment = HorizontalAlignment.LEFT;

    Text(Component text) {
      this.text = text;
    }

    @Override
    public Text setPosition(int x, int y) {
      this.x = x;
      this.y = y;
      return this;
    }

    @Override
    public Text setTextAlignment(HorizontalAlignment alignment) {
      this.alignment = alignment;
      return this;
    }

    /**
     * The colour is dropped, where JEI draws the text in it.
     */
    @Override
    public Text setColor(int color) {
      return this;
    }
  }
}

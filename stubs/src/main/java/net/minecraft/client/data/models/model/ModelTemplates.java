// Stand-in for Minecraft's ModelTemplates: the model templates the mod names.
package net.minecraft.client.data.models.model;

import net.minecraft.resources.Identifier;

public final class ModelTemplates {
  public static final ModelTemplate FLAT_ITEM = new ModelTemplate(Identifier.withDefaultNamespace("item/generated"), "layer0");

  private ModelTemplates() {}
}

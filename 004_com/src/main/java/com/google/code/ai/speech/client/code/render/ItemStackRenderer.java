/*
 * Renders an item stack by choosing a drawing path from its behavior: entity, block entity, skull,
 * chest, trap, per-kind block item, or a basic block model as the fallback. The models are built
 * once in the constructor; the static block fills one render entry per block kind and then creates
 * the shared instance. For a skull whose owner is a plain name, the tag is rewritten to hold a
 * profile compound, so later renders take the compound branch and skip the lookup.
 */
package com.google.code.ai.speech.client.code.render;

import com.mojang.authlib.GameProfile;

import org.apache.commons.lang3.StringUtils;

public class ItemStackRenderer {

  /**
   * Kind ids must fall in 0 to 15; a larger id throws during class initialisation.
   */
  private static final RenderEntry[] renderers = new RenderEntry[16];
  public static ItemStackRenderer instance;

  static {
    // One render entry per block kind, indexed by the kind's id
    for (BlockKind blockKind : BlockKind.values()) {
      renderers[blockKind.getId()] = new RenderEntry(blockKind);
    }
    instance = new ItemStackRenderer();
  }

  private final BlockModel2 basicRenderer;

  private final BlockModel2 trapRenderer;

  private final ChestModel chestRenderer;
  private final EntityModelRenderer entityRenderer;
  private final SkullModel skullRenderer;
  private final ModelRenderer modelRenderer;

  public ItemStackRenderer() {
    basicRenderer = new BlockModel2(ModelType.BASIC);
    trapRenderer = new BlockModel2(ModelType.TRAP);
    chestRenderer = new ChestModel();

    entityRenderer = new EntityModelRenderer();
    skullRenderer = new SkullModel();
    modelRenderer = new ModelRenderer();
  }

  public void renderItem(ItemStack itemStack) {
    BaseBehavior behavior = itemStack.getBehavior();

    // Behaviors are compared by reference, so each branch matches only the identical shared
    // instance.
    if (behavior == ItemIds.ENTITY) {
      entityRenderer.render(itemStack, false);
      ItemRenderDispatcher.instance.renderDispatch(entityRenderer, 0.0, 0.0, 0.0, 0.0F);
    } else if (behavior == ItemIds.BLOCK_ENTITY) {
      // With a BlockEntityTag, render(itemStack, true) runs before the skin, cape and elytra are
      // read, so it must come first; otherwise a fixed texture is bound.
      if (itemStack.getTagElement("BlockEntityTag") != null) {
        entityRenderer.render(itemStack, true);
        Minecraft.getInstance().getTextureManager().bindTexture(VertexFormat.ENTITY_TEXTURE.get(
            entityRenderer.getSkin(), entityRenderer.getCape(), entityRenderer.getElytra()));
      } else {
        Minecraft.getInstance().getTextureManager().bindTexture(VertexFormat.BLOCK_ENTITY_TEXTURE);
      }
      GlStateManager.pushMatrix();
      // Mirrors the model on Y and Z; the surrounding push/pop keeps the flip from reaching later
      // draws.
      GlStateManager.scale(1.0F, -1.0F, -1.0F);
      modelRenderer.render();
      GlStateManager.popMatrix();
    } else if (behavior == ItemIds.SKULL) {
      GameProfile gameProfile = null;

      if (itemStack.hasTag()) {
        CompoundTag itemStackTag = itemStack.getTag();

        // NBT type 10 is a compound and 8 is a string.
        if (itemStackTag.hasKeyOfType("SkullOwner", 10)) {
          gameProfile = NbtUtils.readGameProfile(itemStackTag.getCompound("SkullOwner"));
        } else if (itemStackTag.hasKeyOfType("SkullOwner", 8) &&
            !StringUtils.isBlank(itemStackTag.getString("SkullOwner"))) {
          // Owner given as a plain name: resolve the profile and store it back as a compound
          gameProfile = SkullModel.fillProfile(new GameProfile(null,
              itemStackTag.getString("SkullOwner")));
          itemStackTag.remove("SkullOwner");
          itemStackTag.put("SkullOwner", NbtUtils.writeGameProfile(new CompoundTag(), gameProfile));
        }
      }

      // With no dispatcher the skull is not drawn, though any tag rewrite above has already
      // happened.
      if (EntityRenderDispatcher.instance != null) {
        GlStateManager.pushMatrix();
        GlStateManager.enableRescaleNormal();

        // gameProfile stays null when the stack has no usable owner.
        EntityRenderDispatcher.instance.renderSkull(0.0F, 0.0F, 0.0F,
            EnumFacing.UP, 180.0F, itemStack.getRotation(), gameProfile, -1, 0.0F);

        GlStateManager.disableRescaleNormal();
        GlStateManager.popMatrix();
      }
    } else if (behavior == BaseBehavior.forKey(Constants.CHEST)) {
      ItemRenderDispatcher.instance.renderDispatch(chestRenderer, 0.0, 0.0, 0.0, 0.0F);
    } else if (behavior == BaseBehavior.forKey(Constants.TRAP)) {
      ItemRenderDispatcher.instance.renderDispatch(trapRenderer, 0.0, 0.0, 0.0, 0.0F);
    } else {
      Block block = Block.blockFor(behavior);

      if (block instanceof BlockItem) {
        // Indexes the per-kind table built in the static block.
        RenderEntry kindRendererEntry = renderers[BlockItem.kindOf(behavior).getId()];
        ItemRenderDispatcher.instance.renderDispatch(kindRendererEntry, 0.0, 0.0, 0.0, 0.0F);
      } else {
        // A null block fails instanceof, so unmatched behaviors also land here.
        ItemRenderDispatcher.instance.renderDispatch(basicRenderer, 0.0, 0.0, 0.0, 0.0F);
      }
    }
  }
}

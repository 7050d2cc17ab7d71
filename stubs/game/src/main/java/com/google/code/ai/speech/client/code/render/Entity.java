package com.google.code.ai.speech.client.code.render;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's entity: a place ({@code posX}..., also read as {@code x}...), a speed,
 * a yaw and pitch, a size whose box stands on the place, and the world it is in ({@code tree}).
 * An entity may sit as a child of another. Saved to a tag with its name and place; the rest is the
 * entity's own ({@link #save}/{@link #load}).
 */
public class Entity
{
	public World tree;
	public double posX;
	public double posY;
	public double posZ;
	public double x;
	public double y;
	public double z;
	public double motionX;
	public double motionY;
	public double motionZ;
	public float rotationYaw;
	public float rotationPitch;
	public float width = 0.6F;
	public float height = 1.8F;
	/** Ticks this entity has lived. */
	public int currentTick;
	public int clicks;
	public final Entity parent;
	public final List<Entity> children = new ArrayList<Entity>();
	private boolean dead;
	private PathNode portalPlace = new PathNode(0.5, 1.0, 0.0);
	private int portalCooldown;

	public Entity(World world)
	{
		this.tree = world;
		this.parent = null;
	}

	/** A child of {@code parent}, in the parent's world. */
	public Entity(Entity parent)
	{
		this.parent = parent;
		this.tree = parent == null ? null : parent.tree;
		if (parent != null)
		{
			parent.children.add(this);
		}
	}

	public void setSize(float width, float height)
	{
		this.width = width;
		this.height = height;
	}

	public void setPosition(double x, double y, double z)
	{
		this.posX = this.x = x;
		this.posY = this.y = y;
		this.posZ = this.z = z;
		layoutChildren();
	}

	public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch)
	{
		rotationYaw = yaw;
		rotationPitch = pitch;
		setPosition(x, y, z);
	}

	/** Places the children after the entity moved; a plain entity leaves them where they are. */
	protected void layoutChildren()
	{
	}

	public BoundingBox getBoundingBox()
	{
		double half = width / 2.0;
		return new BoundingBox(posX - half, posY, posZ - half, posX + half, posY + height, posZ + half);
	}

	/** True when the point (x across, y up) lies on the entity's side view. */
	public boolean containsPoint(Point point)
	{
		double half = width / 2.0;
		return point.x >= posX - half && point.x <= posX + half && point.y >= posY && point.y <= posY + height;
	}

	public boolean isInteractive()
	{
		return false;
	}

	/** A click (or hit) at a point; an interactive entity takes one on itself and counts it. */
	public boolean handleClick(Point point, float elapsedTime)
	{
		if (isInteractive() && containsPoint(point))
		{
			clicks++;
			return true;
		}
		return false;
	}

	/** True when {@code entity} is this one. */
	public boolean isOwnedBy(Entity entity)
	{
		return entity == this;
	}

	/** The horizontal direction of the entity's yaw. */
	public EnumFacing getFacing()
	{
		return EnumFacing.getHorizontal(MathHelper.floor(rotationYaw / 90.0 + 0.5));
	}

	/**
	 * Where the entity last stood in a portal it went through: x across the portal's width from its
	 * top corner's side (1 at the corner, 0 at the far side), y down from the top (1 at the bottom).
	 */
	public PathNode getAttributes()
	{
		return portalPlace;
	}

	public void setPortalPlace(PathNode place)
	{
		portalPlace = place;
	}

	public boolean isDead()
	{
		return dead;
	}

	public void setDead()
	{
		dead = true;
	}

	/** Drops {@code count} of the stack's item {@code offsetY} above the entity. */
	public ItemEntity spawnAtLocation(ItemStack stack, int count, float offsetY)
	{
		ItemStack dropped = stack.copy();
		dropped.stackSize = count;
		ItemEntity item = new SegmentedEntity(tree, posX, posY + offsetY, posZ, dropped);
		tree.spawnEntity(item);
		return item;
	}

	/** The name the entity is saved under. */
	public String getEntityName()
	{
		return EntityTypes.getName(this);
	}

	/** One game tick. */
	public void onUpdate()
	{
		currentTick++;
		if (portalCooldown > 0)
		{
			portalCooldown--;
		}
	}

	public boolean isPortalReady()
	{
		return portalCooldown == 0;
	}

	public void setPortalCooldown(int ticks)
	{
		portalCooldown = ticks;
	}

	/** The entity's own data. */
	protected void save(CompoundTag tag)
	{
	}

	protected void load(CompoundTag tag)
	{
	}

	/** The entity as a tag: its name ("id"), place, yaw and pitch, then its own data. */
	public CompoundTag writeToTag()
	{
		CompoundTag tag = new CompoundTag();
		tag.putString("id", getEntityName());
		tag.putDouble("X", posX);
		tag.putDouble("Y", posY);
		tag.putDouble("Z", posZ);
		tag.putDouble("Yaw", rotationYaw);
		tag.putDouble("Pitch", rotationPitch);
		save(tag);
		return tag;
	}

	public void readFromTag(CompoundTag tag)
	{
		setLocationAndAngles(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"), (float) tag.getDouble("Yaw"), (float) tag.getDouble("Pitch"));
		load(tag);
	}

	public PathNode getEyePosition()
	{
		return new PathNode(posX, posY + height * 0.9, posZ);
	}

	/** The unit vector the entity looks along. */
	public PathNode getLook()
	{
		double yaw = Math.toRadians(rotationYaw);
		double pitch = Math.toRadians(rotationPitch);
		return new PathNode(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + "(" + posX + ", " + posY + ", " + posZ + ")";
	}

	// Placing an entity under the name a renderer uses.

	public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch)
	{
		setLocationAndAngles(x, y, z, yaw, pitch);
	}
}

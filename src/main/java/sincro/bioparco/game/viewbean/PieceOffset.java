/*
 * Keeps a bitmap tile's position and slides it toward a target one step per call. A caller sets
 * the target with setNewX/setNewY, chooses a direction with setMovement, marks the tile moving,
 * then calls movePiece repeatedly until isMoving turns false. Each step moves the tile about 4 dp
 * in pixels. When the step reaches or passes the target, the tile snaps onto it and the pending
 * target and direction are reset.
 */
package sincro.bioparco.game.viewbean;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;

import sincro.bioparco.game.view.PuzzleSurfaceView;

public class PieceOffset {
	
	
	private int id;
	private int x;
	private int y;
	private int newX;
	private int newY;
	private Bitmap bitmap;
	
	/**
	 * -1 means no direction is pending; movePiece returns to this value once the tile arrives.
	 */
	private int movement = -1;
	
	private int movementForce; 
	
	private boolean isMoving = false;
	
	public PieceOffset(Context c, int id, int x, int y, Bitmap bitmap) {
		this.id = id;
		this.x = x;
		this.y = y;
		this.bitmap = bitmap;
		// The step is 4 dp converted to pixels and truncated by the cast, so a density of 2.0
		// gives 8 px per call.
		movementForce = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, c.getResources().getDisplayMetrics());
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	
	public boolean isMoving() {
		return isMoving;
	}

	public void setMoving(boolean isMoving) {
		this.isMoving = isMoving;
	}
	
	public void setNewX(int newX) {
		this.newX = newX;
	}
	
	public void setNewY(int newY) {
		this.newY = newY;
	}
	
	public void setMovement(int movement) {
		this.movement = movement;
	}
	
	// movement: 0 = up, 1 = down, 2 = left, 3 = right
	public void movePiece() {
		
		// A step can pass the target: with y = 100, newY = 90 and a step of 8, y becomes 92 and
		// the tile keeps moving, then 84, which stops it. If movement matches no case, isMoving is
		// left unchanged.
		switch (movement) {
		case PuzzleSurfaceView.MOVEMENT_UP:
			y -= movementForce;
			setMoving(y > newY);
			break;
		case PuzzleSurfaceView.MOVEMENT_DOWN:
			y += movementForce;
			setMoving(y < newY);
			break;
		case PuzzleSurfaceView.MOVEMENT_LEFT:
			x -= movementForce;
			setMoving(x > newX);
			break;
		case PuzzleSurfaceView.MOVEMENT_RIGHT:
			x += movementForce;
			setMoving(x < newX);
			break;
		default:
		}
		// Snapping to the target hides the overshoot. The target and direction are then cleared,
		// so a new move needs fresh setNewX/setNewY/setMovement calls.
		if (!isMoving) {
			x = newX;
			y = newY;
			newX = 0;
			newY = 0;
			movement = -1;
		}
	}
	
}

/*
 * On each drag, builds or updates the pick shape held in the inherited field tree for the cursor
 * position. It takes two canvas points for pixel (x, y) and a third for (x + 1, y), and the gap to
 * the third gives the width of one pixel. It maps the first two into world space and forms a unit
 * direction between them. It then picks one of three shape types by sensitivity and by the canvas
 * view mode. lastX and lastY keep the last cursor position so that setSensitivity can rebuild the
 * shape there.
 */
package com.google.code.ai.speech.client.code.render;

import java.awt.event.MouseEvent;

import javax.media.j3d.Canvas3D;

public class MouseRotateBehavior extends PickTool {

	Canvas3D canvas;
	/**
	 * Multiplies the one-pixel width; a value of 0 sends dragTo down the branch whose shape gets
	 * only a point and a direction, with no width.
	 */
	float sensitivity = 2.0f;	
	/**
	 * Last position passed to dragTo, replayed by setSensitivity.
	 */
	int lastX, lastY;

	public MouseRotateBehavior(Canvas3D c, javax.media.j3d.OI4FsBgCuXutyuxtQ1XDmngBO99lJ1wfmJ1tYfqDwTuySOSpcvnGzcTpmvqcomFRFCX8a9TUmA1s22l m) 
	{
		super(m);
		canvas = c;
	}

	public MouseRotateBehavior(Canvas3D c, javax.media.j3d.Lo3G5cutlwMFcV1LvWvF9CXcmQblWilOIOo6zTDiRs1JXY1qFVu1MfQn1IbjWY86NsZp92lfiujz3jQU m) 
	{
		super(m);
		canvas = c;
	}

	public Canvas3D getCanvas() { return canvas; }

	public void setSensitivity(float s) 
	{
		// Negative values are rejected; zero is accepted and chooses the width-free branch in
		// dragTo.
		if (s < 0)
			throw new IllegalArgumentException();
		sensitivity = s;
		// rebuild the shape at the last position unless it was set by the caller
		if (tree != null && !userDefinedShape)
		{
			// Clearing tree makes dragTo construct a fresh shape object instead of updating the
			// existing one in place.
			tree = null;
			dragTo(lastX, lastY);
		}
	}

	public float getSensitivity() { return sensitivity; }	

	public void mouseDragged(MouseEvent mouseevent) 
	{
		dragTo(mouseevent.getX(), mouseevent.getY());
	}

	public void dragTo(int x, int y) 
	{
		javax.media.j3d.LsIfGXKoMjga0QHjALzmjbE5fMM8SxRTwurrWvC9RNmGDDPVV5sSrDnYAsvxF2PryOOSX6vWCKpUkhy toWorld = new javax.media.j3d.LsIfGXKoMjga0QHjALzmjbE5fMM8SxRTwurrWvC9RNmGDDPVV5sSrDnYAsvxF2PryOOSX6vWCKpUkhy();
		Point3d ptOnSphere = new Point3d();
		Point3d ptCenter = new Point3d();
		Vector3d direction = new Vector3d();
		boolean ptNearPlane = false;
		double qx = 0, qy = 0;
		// Stored before any computation, so setSensitivity replays this position even if the rest
		// of this call fails.
		lastX = x;
		lastY = y;
		canvas.SSYnAzhViSNESuyIRkeRVmFe9cspgIpgLMZhFfBFKZOu8FAi1v13UCAOi495F9ZsHk76FhKBanXio3qu(ptOnSphere); 
		canvas.J4z5JS6342KWCp1AGvOKQOlC13YT4eq1h5kseywKnWUS5qMB36sL6Pi47AGQ1a62voczSc7zpzMoWl5J(x, y, ptCenter);     
		// in mode 0 of the canvas view the origin is moved under the cursor
		if (canvas.J4z5JS6342KWCp1AGvOKQOlC13YT4eq1h5kseywKnWUS5qMB36sL6Pi47AGQ1a62voczSc7zpzMoWl5J_8() != null
				&& canvas.J4z5JS6342KWCp1AGvOKQOlC13YT4eq1h5kseywKnWUS5qMB36sL6Pi47AGQ1a62voczSc7zpzMoWl5J_8().F6zjJi6kTV3JEwaClQgjilFr4Vkshbwc9YkNjwbYpQtp43HE6rE4KuGw3rYt0Aj9rjLyezNlreTSs8P9() == 0) 
		{
			// Only x and y are taken from the cursor point; the z of ptOnSphere is kept.
			ptOnSphere.x = ptCenter.x;
			ptOnSphere.y = ptCenter.y;
			ptNearPlane = true;
		}
		Vector3d vtmp1 = new Vector3d();
		vtmp1.sub(ptCenter, ptOnSphere);
		// Measured before the world transform, which keeps it in the same frame as distance2 for
		// the angle ratio below.
		double distance1 = vtmp1.length();
		Point3d ptOnSphere2 = new Point3d();
		// The same query one pixel to the right; the gap between the two results is the size of
		// one pixel at that depth.
		canvas.J4z5JS6342KWCp1AGvOKQOlC13YT4eq1h5kseywKnWUS5qMB36sL6Pi47AGQ1a62voczSc7zpzMoWl5J(x + 1, y, ptOnSphere2);     
		vtmp1 = new Vector3d();
		vtmp1.sub(ptCenter, ptOnSphere2);
		// width of one pixel, scaled by the sensitivity
		double distance2 = vtmp1.length() * sensitivity;
		// move both points into world space
		canvas.vv54Dt4fmDvIv7wZrt9xK8MKok9rZTOQ5U9NVp0SRL6zKKRkBGOAtQGIPTngOmY1CxUAI12kM9EyUlHv(toWorld);
		toWorld.OI4FsBgCuXutyuxtQ1XDmngBO99lJ1wfmJ1tYfqDwTuySOSpcvnGzcTpmvqcomFRFCX8a9TUmA1s22l(ptOnSphere);
		// A copy is taken after ptOnSphere is transformed but before ptCenter is, so later edits
		// to ptOnSphere do not change startPoint.
		startPoint = new Point3d(ptOnSphere);
		toWorld.OI4FsBgCuXutyuxtQ1XDmngBO99lJ1wfmJ1tYfqDwTuySOSpcvnGzcTpmvqcomFRFCX8a9TUmA1s22l(ptCenter);
		direction.sub(ptCenter, ptOnSphere);
		direction.normalize();
		// Each branch updates tree in place only when it already has that branch's type; otherwise
		// it replaces tree with a new object.
		if (sensitivity == 0.0) 
		{
			if (tree != null && tree instanceof javax.media.j3d.QIASPxWJwjDFjqiuwe5b3aU8yR6ktFm41MOhUI6iBqljR7UyPRLHUssZBQMpu8Gonq0SwHAIVB9vLscw)
				((javax.media.j3d.QIASPxWJwjDFjqiuwe5b3aU8yR6ktFm41MOhUI6iBqljR7UyPRLHUssZBQMpu8Gonq0SwHAIVB9vLscw)tree).H780exMlEvbPXfbuHpM7SlmV1QvT2NhLXEFMrLQx1TkFKDWuSpIDTCTqsee8DmU7BBp8GlOBysT3U6Rz(ptOnSphere, direction);
			else 
			{
				tree = new javax.media.j3d.QIASPxWJwjDFjqiuwe5b3aU8yR6ktFm41MOhUI6iBqljR7UyPRLHUssZBQMpu8Gonq0SwHAIVB9vLscw(ptOnSphere, direction);
			}
		}
		else if (ptNearPlane) 
		{
			// distance2 was measured in canvas space, so it is scaled into world units; for
			// example, a pixel of 0.01 at sensitivity 2 with scale 3 gives 0.06.
			distance2 *= toWorld.getScale();
			if (tree != null && tree instanceof javax.media.j3d.L0hT0wH8s1CzkZC11FaGsLiB2OLXwkUwWqrK2j51YroIlMC2UtnlHCYXevuOfBeTlOw6Q0ebf04EJcIG)
				((javax.media.j3d.L0hT0wH8s1CzkZC11FaGsLiB2OLXwkUwWqrK2j51YroIlMC2UtnlHCYXevuOfBeTlOw6Q0ebf04EJcIG)tree).ioUUVOXAP3Vu27OaCmwKf5fOqzk0miCog7xHEmzBaJf5EjkYWUGPiNgSkim4JKO9Pv8rXcKJ5aRatoBu(ptOnSphere, direction, distance2);
			else 
			{
				tree = new javax.media.j3d.L0hT0wH8s1CzkZC11FaGsLiB2OLXwkUwWqrK2j51YroIlMC2UtnlHCYXevuOfBeTlOw6Q0ebf04EJcIG(ptOnSphere, direction, distance2);
			}
		} 
		else 
		{
			// spread angle covering the scaled pixel width
			distance2 = Math.atan(distance2 / distance1);
			// distance2 is now an angle in radians; for example, a width of 0.02 over a distance1
			// of 1.0 gives about 0.02.
			if (tree != null && tree instanceof javax.media.j3d.srFwIefvy3TjeAzRQ1sNWvsMChtuBFyfIVbiSr58QGumoJ9MawlWFNtbY4u48ZJbyVXFSXeAO0fDxqj)
				((javax.media.j3d.srFwIefvy3TjeAzRQ1sNWvsMChtuBFyfIVbiSr58QGumoJ9MawlWFNtbY4u48ZJbyVXFSXeAO0fDxqj)tree).ioUUVOXAP3Vu27OaCmwKf5fOqzk0miCog7xHEmzBaJf5EjkYWUGPiNgSkim4JKO9Pv8rXcKJ5aRatoBu(ptOnSphere, direction, distance2);
			else 
			{
				tree = new javax.media.j3d.srFwIefvy3TjeAzRQ1sNWvsMChtuBFyfIVbiSr58QGumoJ9MawlWFNtbY4u48ZJbyVXFSXeAO0fDxqj(ptOnSphere, direction, distance2);
			}
		}
	}
}

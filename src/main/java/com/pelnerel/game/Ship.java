/*
 * The player ship stays at a fixed height and steers horizontally toward the touch x held in
 * Listener, while its forward speed vY is what other objects read to scroll down. Each update
 * raises vY toward vMax and keeps the touch target on screen. It then picks one of three steering
 * modes: a new press, a held press or no touch. Next it moves pos.x, turns the sprite toward the
 * velocity (vX, vY) and places the front and back collision circles along that heading. dontUpdate
 * only draws, and drawAreas outlines the circles.
 */
package com.pelnerel.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;

public class Ship {
    float vMax;
    float aMax;
    float vY;
    float vX;
    float aX, dX;
    Vector2 size;
    int newMove;
    Sprite sprite;
    Vector2 center;
    Vector2 pos;
    Vector2 direction;
    Circle areaFront;
    Circle areaBack;
    Vector2 areaFrontCenter;
    Vector2 areaBackCenter;

    public Ship() {
        vMax = 21f * Main.verticalScale;
        aMax = 17.5f * Main.scale;
        vY = 18f * Main.verticalScale;
        vX = 0.0001f;
        aX = 0;
        dX = 0;
        newMove = 0;
        Texture tex = new Texture("ship.png");
        size = new Vector2(98 * Main.scale1, 150 * Main.scale1);
        sprite = new Sprite(tex);
        // Pivot inside the texture; pos is where this pivot sits, so the sprite is drawn at pos
        // minus center.
        center = new Vector2(128, 128);
        sprite.setOrigin(center.x, center.y);
        pos = new Vector2(Main.W / 2, Main.H / 3);
        sprite.setPosition(pos.x - center.x, pos.y - center.y);
        direction = new Vector2(0, 0);
        areaFront = new Circle(0, 0, 20 * Main.scale1);
        areaBack = new Circle(0, 0, 35 * Main.scale1);
        // Offsets of the collision circles from the pivot, 54 ahead and 16 behind, rotated to the
        // heading every update.
        areaFrontCenter = new Vector2(0, 54 * Main.scale1);
        areaBackCenter = new Vector2(0, 16 * Main.scale1);
        sprite.setScale(Main.scale1);
    }

    public void update(SpriteBatch sb) {
        Fire.update(sb);
        // Speed creeps up 0.01 per frame, so going from 18 to 21 times verticalScale takes about
        // 300 times verticalScale frames.
        vY += 0.01;
        if (vY > vMax) {
            vY = vMax;
        }
        // Writes the clamp back into the shared Listener.x, keeping the target at least half a
        // ship width from either edge.
        if (Listener.x < size.x / 2) {
            Listener.x = (int) size.x / 2;
        } else if (Listener.x > Main.W - size.x / 2) {
            Listener.x = (int) (Main.W - size.x / 2);
        }
        dX = Listener.x - pos.x;
        // The first 10 frames of a press use a gentle pull of 0.5% of the distance, e.g. dX 200
        // gives aX 1, capped at plus or minus aMax.
        if (Listener.onTouchDown && newMove < 10) {
            aX = dX * 0.005f;
            if (aX > aMax) {
                aX = aMax;
            } else if (aX < -aMax) {
                aX = -aMax;
            }
            vX += aX;
            newMove++;
        } else if (Listener.onTouch) {
            int sign = 1;
            if (dX > 0) {
                sign = 1;
            } else sign = -1;
            // aX is (|dX|*scale + 1) raised to sqrt(|dX|/W), minus 1, which is zero at the target;
            // with scale 1, W 1000 and dX 250 it is 251^0.5 - 1, about 14.84, under the cap of
            // 17.5.
            aX = (float) (Math.pow(Math.abs(dX) * Main.scale + 1, Math.pow(Math.abs(dX) / Main.W, 0.5)) - 1);
            if (aX > aMax) {
                aX = aMax;
            }
            aX = aX * sign;

            // Damps speed by 0.6 when ten frames at this speed would overshoot the target, or when
            // the ship is moving away from it.
            if ((10 * Math.abs(vX) > Math.abs(dX) || (vX > 0 && dX < 0) || (vX < 0 && dX > 0))) {
                vX *= 0.6;
            }
            vX += aX;
        } else {
            // Without touch, speed decays by 0.8 per frame or is reversed once past an edge while
            // still moving outward; newMove resets so the next press starts the gentle phase
            // again.
            if ((pos.x < size.x / 2 && vX < 0) || (pos.x > Main.W - size.x / 2) && vX > 0) {
                vX *= -1;
            } else {
                vX *= 0.8;
            }
            newMove = 0;
        }
        direction.set(vX, vY);
        pos.add(vX, 0);
        sprite.setPosition(pos.x - center.x, pos.y - center.y);

        // angle() is in degrees from the x axis, so straight-up motion (90) gives no rotation.
        sprite.setRotation(direction.angle() - 90);
        // setAngle keeps each offset's length and points the back circle opposite the heading and
        // the front circle along it.
        areaBackCenter.setAngle(direction.angle() + 180);
        areaFrontCenter.setAngle(direction.angle());
        areaBack.setPosition(sprite.getX() + center.x + areaBackCenter.x, sprite.getY() + center.y + areaBackCenter.y);
        areaFront.setPosition(sprite.getX() + center.x + areaFrontCenter.x, sprite.getY() + center.y + areaFrontCenter.y);

        sprite.draw(sb);
    }

    public void dontUpdate(SpriteBatch sb) {
        Fire.dontUpdate(sb);
        sprite.draw(sb);
    }

    public void drawAreas(SpriteBatch sb, ShapeRenderer sr) {
        // Ends the batch while the ShapeRenderer draws and restarts it, so the caller must already
        // have begun the batch.
        sb.end();
        sr.begin(ShapeRenderer.ShapeType.Line);
        sr.circle(areaBack.x, areaBack.y, areaBack.radius);
        sr.circle(areaFront.x, areaFront.y, areaFront.radius);
        sr.end();
        sb.begin();
    }


}

// Stand-in for the Monkey engine's host (the Android activity that ran the game): starts the game
// (bb_.bbInit, bb_.bbMain, the app's OnCreate), then at the app's update rate feeds the input,
// updates and renders, and shows the frame in a Swing window. Mouse = touch 0, Escape = key 27;
// window iconified/restored = OnSuspend/OnResume; closed = OnDestroy. Tests run the same start and
// frame step without a window.
package com.valritor.dots;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class MonkeyGame{
	static JFrame window=null;
	static Timer timer=null;
	static boolean exited=false;

	public static void main(String[] args){
		SwingUtilities.invokeLater(MonkeyGame::open);
	}

	static void start(){
		exited=false;
		bb_.bbInit();
		bb_.bbMain();
		gxtkApp.app.OnCreate();
	}

	static void step(){
		gxtkApp.app.OnUpdate();
		gxtkApp.app.OnRender();
		gxtkApp.app.input.EndUpdate();
	}

	static void exit(){
		exited=true;
		if(timer!=null) timer.stop();
		if(window!=null) window.dispose(); else gxtkApp.app.OnDestroy();
	}

	static void open(){
		start();
		gxtkApp app=gxtkApp.app;
		JPanel panel=new JPanel(){
			protected void paintComponent(Graphics g){
				g.drawImage(app.graphics.screen,0,0,null);
			}
		};
		panel.setPreferredSize(new Dimension(app.graphics.Width(),app.graphics.Height()));
		MouseAdapter mouse=new MouseAdapter(){
			public void mousePressed(MouseEvent e){
				app.input.OnTouchMove(e.getX(),e.getY());
				app.input.OnKeyDown(gxtkInput.KEY_TOUCH0);
			}
			public void mouseDragged(MouseEvent e){
				app.input.OnTouchMove(e.getX(),e.getY());
			}
			public void mouseReleased(MouseEvent e){
				app.input.OnTouchMove(e.getX(),e.getY());
				app.input.OnKeyUp(gxtkInput.KEY_TOUCH0);
			}
		};
		panel.addMouseListener(mouse);
		panel.addMouseMotionListener(mouse);
		window=new JFrame("Dots");
		window.addKeyListener(new KeyAdapter(){
			public void keyPressed(KeyEvent e){
				if(e.getKeyCode()==KeyEvent.VK_ESCAPE) app.input.OnKeyDown(27);
			}
			public void keyReleased(KeyEvent e){
				if(e.getKeyCode()==KeyEvent.VK_ESCAPE) app.input.OnKeyUp(27);
			}
		});
		window.addWindowListener(new WindowAdapter(){
			public void windowIconified(WindowEvent e){
				app.OnSuspend();
			}
			public void windowDeiconified(WindowEvent e){
				app.OnResume();
			}
			public void windowClosed(WindowEvent e){
				timer.stop();
				app.OnDestroy();
			}
		});
		window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		window.setResizable(false);
		window.add(panel);
		window.pack();
		timer=new Timer(1000/app.updateRate,e->{
			step();
			panel.repaint();
			timer.setDelay(1000/Math.max(1,app.updateRate));
		});
		timer.start();
		window.setVisible(true);
	}
}

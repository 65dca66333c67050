/*
 * Turns one click in a live room into filled-in log properties. An instance is built once with the
 * stage info, the room item and an action number, and is then called through the Kotlin
 * one-argument function interface with a SendProps. invoke uses the stored number to pick one of
 * 30 branches. Actions 0 to 19 are handled inline, 20 to 28 go to a private helper, and every
 * other value goes to a default branch. Each branch writes into the given SendProps in the same
 * sequence: screen id and section, bid, item name, user id and type, and finally one filler object
 * passed to addValue. Every path returns Unit.INSTANCE and changes nothing but the SendProps it
 * was given.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem;
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fills the log properties of a click in a live room; actionIndex selects the button that was clicked.
 */
public final class RoomClickTrackAction implements Function1 {

   /**
    * Fixed at construction, so one instance always logs the same control. Logging a different
    * control needs a new instance. The switch in invoke reads it on every call, and no range check
    * happens before that.
    */
   public final int actionIndex;
   /**
    * Never read directly. It is handed unchanged to whichever filler the chosen branch creates, so
    * a null here reaches that RoomParamsFiller or LiveRoomItemJsonFiller as null.
    */
   public final LiveCirclesRoomDataItem roomItem;
   /**
    * Source of bid, user id and user type, and it may be null. Its getters run on each invoke
    * rather than in the constructor, so the logged values are whatever getStageInfo and getUser
    * return at click time.
    */
   public final WebStageInfo webStageInfo;


   /**
    * Parameters come in the order webStageInfo, roomItem, actionIndex, which differs from the
    * field order. The compiler would reject swapping the first two because their types differ. Any
    * int is accepted as actionIndex; an unlisted value silently produces the default branch.
    */
   public RoomClickTrackAction(WebStageInfo webStageInfo, LiveCirclesRoomDataItem roomItem, int actionIndex) {
      this.actionIndex = actionIndex;
      this.webStageInfo = webStageInfo;
      this.roomItem = roomItem;
   }

   /**
    * Action 20: section bottomSheetKey, which it shares with cases 11 to 13; screen popPo01Event;
    * item allMediaBtn; RoomParamsFiller 15. The parameter is typed Object because it receives
    * invoke's argument unchanged.
    */
   private final Object trackAllMediaClick(Object videoCall) {
      // A non-null argument that is not a SendProps throws ClassCastException here, before any
      // field is written. A null argument passes the cast, and every later step then does nothing
      // because each setter has its own null check.
      SendProps props = (SendProps)videoCall;
      if(props != null) {
         props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.bottomSheetKey());
      }

      if(props != null) {
         props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPo01Event());
      }

      // Read once into a local, so all of this call's lookups go through the same WebStageInfo
      // reference.
      WebStageInfo info = this.webStageInfo;
      // Fallback for a null user type. The user id below falls back to the literal "" instead,
      // which gives the same value.
      String nothing = "";
      if(props != null) {
         // Stays null in three cases: info is null, its stage info is null, or getBid returns
         // null.
         String bid;
         if(info != null) {
            WebStageInfo.StageInfo stageInfo = info.getStageInfo();
            if(stageInfo != null) {
               bid = stageInfo.getBid();
            } else {
               bid = null;
            }
         } else {
            bid = null;
         }

         // All three null cases above log an empty bid, so setBid_2 is called with a non-null
         // value whenever props exists. Example: info present, getStageInfo returns null, so bid
         // is null and "" is written.
         props.setBid_2(bid == null ? "" : bid);
      }

      if(props != null) {
         // Item names are literals in every branch, not constants, so renaming one changes only
         // that branch's log.
         props.setItem_2("allMediaBtn");
      }

      // Unlike bid, the user fields get no fallback when info or its user is missing. setUserId_2
      // and setUserType_2 are then not called at all, so props keeps whatever those fields already
      // held.
      if(info != null) {
         WebStageInfo.User user = info.getUser();
         if(user != null) {
            if(props != null) {
               // Example: a user whose getId returns null and whose getType returns a value.
               // userId is logged as "" and userType as that value; each field is defaulted on its
               // own.
               String id = user.getId();
               props.setUserId_2(id == null ? "" : id);
            }

            if(props != null) {
               String type = user.getType();
               props.setUserType_2(type != null ? type : nothing);
            }
         }
      }

      if(props != null) {
         // Added last, after every setter has run. No other branch uses RoomParamsFiller 15.
         props.addValue(new RoomParamsFiller(this.roomItem, 15));
      }

      // Every branch returns this same Kotlin Unit value, so callers get nothing back but the
      // changes made to props.
      return Unit.INSTANCE;
   }

   /**
    * Action 21: section getBody, item voiceDetailBtn, RoomParamsFiller 17. It runs the same steps
    * as trackAllMediaClick; only the section, item and filler number differ.
    */
   private final Object trackVoiceDetailClick(Object videoCall) {
      SendProps props = (SendProps)videoCall;
      if(props != null) {
         // getBody is the section for several body controls: this action, 22 and 27, and inline
         // cases 9, 10 and 19.
         props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.getBody());
      }

      if(props != null) {
         props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPo01Event());
      }

      WebStageInfo info = this.webStageInfo;
      String nothing = "";
      if(props != null) {
         String bid;
         if(info != null) {
            WebStageInfo.StageInfo stageInfo = info.getStageInfo();
            if(stageInfo != null) {
               bid = stageInfo.getBid();
            } else {
               bid = null;
            }
         } else {
            bid = null;
         }

         props.setBid_2(bid == null ? "" : bid);
      }

      if(props != null) {
         props.setItem_2("voiceDetailBtn");
      }

      if(info != null) {
         WebStageInfo.User user = info.getUser();
         if(user != null) {
            if(props != null) {
               String id = user.getId();
               props.setUserId_2(id == null ? "" : id);
            }

            if(props != null) {
               String type = user.getType();
               props.setUserType_2(type != null ? type : nothing);
            }
         }
      }

      if(props != null) {
         props.addValue(new RoomParamsFiller(this.roomItem, 17));
      }

      return Unit.INSTANCE;
   }

   /**
    * Action 22: item clickVideoBtn, RoomParamsFiller 21. Screen id is written before section here,
    * the reverse of the two helpers above; each value goes to its own setter of props.
    */
   private final Object trackClickVideo(Object videoCall) {
      SendProps props = (SendProps)videoCall;
      if(props != null) {
         props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPo01Event());
      }

      if(props != null) {
         props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.getBody());
      }

      WebStageInfo info = this.webStageInfo;
      String nothing = "";
      if(props != null) {
         String bid;
         if(info != null) {
            WebStageInfo.StageInfo stageInfo = info.getStageInfo();
            if(stageInfo != null) {
               bid = stageInfo.getBid();
            } else {
               bid = null;
            }
         } else {
            bid = null;
         }

         props.setBid_2(bid == null ? "" : bid);
      }

      if(props != null) {
         props.setItem_2("clickVideoBtn");
      }

      if(info != null) {
         WebStageInfo.User user = info.getUser();
         if(user != null) {
            if(props != null) {
               String id = user.getId();
               props.setUserId_2(id == null ? "" : id);
            }

            if(props != null) {
               String type = user.getType();
               props.setUserType_2(type != null ? type : nothing);
            }
         }
      }

      if(props != null) {
         props.addValue(new RoomParamsFiller(this.roomItem, 21));
      }

      return Unit.INSTANCE;
   }

   /**
    * Action 23: item tipsBtn, RoomParamsFiller 14. Its section offlineMoreKey is used by only one
    * other branch, case 3 (exitBtn).
    */
   private final Object trackTipsClick(Object videoCall) {
      SendProps props = (SendProps)videoCall;
      if(props != null) {
         props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPo01Event());
      }

      if(props != null) {
         props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.offlineMoreKey());
      }

      WebStageInfo info = this.webStageInfo;
      String nothing = "";
      if(props != null) {
         String bid;
         if(info != null) {
            WebStageInfo.StageInfo stageInfo = info.getStageInfo();
            if(stageInfo != null) {
               bid = stageInfo.getBid();
            } else {
               bid = null;
            }
         } else {
            bid = null;
         }

         props.setBid_2(bid == null ? "" : bid);
      }

      if(props != null) {
         props.setItem_2("tipsBtn");
      }

      if(info != null) {
         WebStageInfo.User user = info.getUser();
         if(user != null) {
            if(props != null) {
               String id = user.getId();
               props.setUserId_2(id == null ? "" : id);
            }

            if(props != null) {
               String type = user.getType();
               props.setUserType_2(type != null ? type : nothing);
            }
         }
      }

      if(props != null) {
         props.addValue(new RoomParamsFiller(this.roomItem, 14));
      }

      return Unit.INSTANCE;
   }

   /**
    * Action 24: item quickVideoStop, RoomParamsFiller 23. It uses submitSectionKey like every
    * other quick voice or video action: cases 2, 4, 7, 8, 14, 16 and 18.
    */
   private final Object trackQuickVideoStop(Object p1) {
      SendProps props = (SendProps)p1;
      if(props != null) {
         props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.submitSectionKey());
      }

      if(props != null) {
         props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPo01Event());
      }

      WebStageInfo info = this.webStageInfo;
      String nothing = "";
      if(props != null) {
         String bid;
         if(info != null) {
            WebStageInfo.StageInfo stageInfo = info.getStageInfo();
            if(stageInfo != null) {
               bid = stageInfo.getBid();
            } else {
               bid = null;
            }
         } else {
            bid = null;
         }

         props.setBid_2(bid == null ? "" : bid);
      }

      if(props != null) {
         props.setItem_2("quickVideoStop");
      }

      if(info != null) {
         WebStageInfo.User user = info.getUser();
         if(user != null) {
            if(props != null) {
               String id = user.getId();
               props.setUserId_2(id == null ? "" : id);
            }

            if(props != null) {
               String type = user.getType();
               props.setUserType_2(type != null ? type : nothing);
            }
         }
      }

      if(props != null) {
         props.addValue(new RoomParamsFiller(this.roomItem, 23));
      }

      return Unit.INSTANCE;
   }

   /**
    * Logs goFullNotice for action 25. It is one of the four actions that add a LiveRoomItemJsonFiller
    * instead of a RoomParamsFiller.
    */
   private final Object trackGoFullNotice(Object p1) {
      SendProps props = (SendProps)p1;
      if(props != null) {
         props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPo01Event());
      }

      if(props != null) {
         // One of only two sections written as a literal rather than taken from Constants; the
         // other is fullNotice in case 0. A change to the section constants does not reach this
         // value.
         props.setSection_2("offlineRoom/header");
      }

      WebStageInfo info = this.webStageInfo;
      String nothing = "";
      if(props != null) {
         String bid;
         if(info != null) {
            WebStageInfo.StageInfo stageInfo = info.getStageInfo();
            if(stageInfo != null) {
               bid = stageInfo.getBid();
            } else {
               bid = null;
            }
         } else {
            bid = null;
         }

         props.setBid_2(bid == null ? "" : bid);
      }

      if(props != null) {
         // The item name matches the helper's name, but the section written just above differs
         // from the fullNotice section of case 0.
         props.setItem_2("goFullNotice");
      }

      if(info != null) {
         WebStageInfo.User user = info.getUser();
         if(user != null) {
            if(props != null) {
               String id = user.getId();
               props.setUserId_2(id == null ? "" : id);
            }

            if(props != null) {
               String type = user.getType();
               props.setUserType_2(type != null ? type : nothing);
            }
         }
      }

      if(props != null) {
         // LiveRoomItemJsonFiller numbers form their own set, separate from RoomParamsFiller numbers:
         // 0 here, 11 for translBtn, 5 for switchPopBtn and 12 in the default branch.
         props.addValue(new LiveRoomItemJsonFiller(this.roomItem, 0));
      }

      return Unit.INSTANCE;
   }

   /**
    * Logs translBtn for action 26: screen popPo01Event, section getHeader, LiveRoomItemJsonFiller 11.
    */
   private final Object trackTranslClick(Object p1) {
      SendProps props = (SendProps)p1;
      if(props != null) {
         props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPo01Event());
      }

      if(props != null) {
         props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.getHeader());
      }

      // Apart from the section, item and filler number, the steps below are the same as in
      // trackGoFullNotice.
      WebStageInfo info = this.webStageInfo;
      String nothing = "";
      if(props != null) {
         String bid;
         if(info != null) {
            WebStageInfo.StageInfo stageInfo = info.getStageInfo();
            if(stageInfo != null) {
               bid = stageInfo.getBid();
            } else {
               bid = null;
            }
         } else {
            bid = null;
         }

         props.setBid_2(bid == null ? "" : bid);
      }

      if(props != null) {
         props.setItem_2("translBtn");
      }

      if(info != null) {
         WebStageInfo.User user = info.getUser();
         if(user != null) {
            if(props != null) {
               String id = user.getId();
               props.setUserId_2(id == null ? "" : id);
            }

            if(props != null) {
               String type = user.getType();
               props.setUserType_2(type != null ? type : nothing);
            }
         }
      }

      if(props != null) {
         props.addValue(new LiveRoomItemJsonFiller(this.roomItem, 11));
      }

      return Unit.INSTANCE;
   }

   /**
    * Action 27: item playVoiceBtn, RoomParamsFiller 29, the highest RoomParamsFiller number in
    * this class. It sits between two LiveRoomItemJsonFiller actions, 26 and 28, so the action
    * number does not tell which filler class a branch uses.
    */
   private final Object trackPlayVoice(Object p1) {
      SendProps props = (SendProps)p1;
      if(props != null) {
         props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPo01Event());
      }

      if(props != null) {
         props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.getBody());
      }

      WebStageInfo info = this.webStageInfo;
      String nothing = "";
      if(props != null) {
         String bid;
         if(info != null) {
            WebStageInfo.StageInfo stageInfo = info.getStageInfo();
            if(stageInfo != null) {
               bid = stageInfo.getBid();
            } else {
               bid = null;
            }
         } else {
            bid = null;
         }

         props.setBid_2(bid == null ? "" : bid);
      }

      if(props != null) {
         props.setItem_2("playVoiceBtn");
      }

      if(info != null) {
         WebStageInfo.User user = info.getUser();
         if(user != null) {
            if(props != null) {
               String id = user.getId();
               props.setUserId_2(id == null ? "" : id);
            }

            if(props != null) {
               String type = user.getType();
               props.setUserType_2(type != null ? type : nothing);
            }
         }
      }

      if(props != null) {
         // 29 pairs with the stopVoiceBtn branch in case 19, which passes 26.
         props.addValue(new RoomParamsFiller(this.roomItem, 29));
      }

      return Unit.INSTANCE;
   }

   /**
    * Logs switchPopBtn for action 28: section messageMenuKey, the only use of that key in this
    * class, and LiveRoomItemJsonFiller 5.
    */
   private final Object trackSwitchPop(Object p1) {
      SendProps props = (SendProps)p1;
      if(props != null) {
         props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPo01Event());
      }

      if(props != null) {
         props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.messageMenuKey());
      }

      WebStageInfo info = this.webStageInfo;
      String nothing = "";
      if(props != null) {
         String bid;
         if(info != null) {
            WebStageInfo.StageInfo stageInfo = info.getStageInfo();
            if(stageInfo != null) {
               bid = stageInfo.getBid();
            } else {
               bid = null;
            }
         } else {
            bid = null;
         }

         props.setBid_2(bid == null ? "" : bid);
      }

      if(props != null) {
         props.setItem_2("switchPopBtn");
      }

      // Same user handling as the other branches: when getUser returns null, neither user field is
      // touched.
      if(info != null) {
         WebStageInfo.User user = info.getUser();
         if(user != null) {
            if(props != null) {
               String id = user.getId();
               props.setUserId_2(id == null ? "" : id);
            }

            if(props != null) {
               String type = user.getType();
               props.setUserType_2(type != null ? type : nothing);
            }
         }
      }

      if(props != null) {
         props.addValue(new LiveRoomItemJsonFiller(this.roomItem, 5));
      }

      return Unit.INSTANCE;
   }

	/**
	 * Entry point required by the function interface. Each case block ends in its own return, so
	 * control never falls from one case into the next. The bid and user steps are repeated in all
	 * 30 branches. A change to how they are read, or to their empty-string defaults, must be made
	 * in every branch and helper, or the logs will differ between actions.
	 */
	@Override
	public final Object invoke(Object p1) {
		switch (this.actionIndex) {
			// Screen popPoNtEvent, which only cases 0 and 1 use; section is the literal
			// fullNotice, item linkUrl, RoomParamsFiller 4.
			case 0: {
				SendProps props = (SendProps) p1;
				if (props != null) {
					props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPoNtEvent());
				}

				if (props != null) {
					props.setSection_2("fullNotice");
				}

				WebStageInfo info = this.webStageInfo;
				String nothing = "";
				if (props != null) {
					String bid;
					if (info != null) {
						WebStageInfo.StageInfo stageInfo = info.getStageInfo();
						if (stageInfo != null) {
							bid = stageInfo.getBid();
						} else {
							bid = null;
						}
					} else {
						bid = null;
					}

					props.setBid_2(bid == null ? "" : bid);
				}

				if (props != null) {
					props.setItem_2("linkUrl");
				}

				if (info != null) {
					WebStageInfo.User user = info.getUser();
					if (user != null) {
						if (props != null) {
							String id = user.getId();
							props.setUserId_2(id == null ? "" : id);
						}

						if (props != null) {
							String type = user.getType();
							props.setUserType_2(type != null ? type : nothing);
						}
					}
				}

				if (props != null) {
					props.addValue(new RoomParamsFiller(roomItem, 4));
				}

				return Unit.INSTANCE;
			}

			// The only branch that sets neither a section nor an item. It writes screen
			// popPoNtEvent, bid, the user fields and RoomParamsFiller 3, so any section or item
			// already in props is left as it was.
			case 1: {
				SendProps props = (SendProps) p1;
				if (props != null) {
					props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPoNtEvent());
				}

				WebStageInfo info = this.webStageInfo;
				String nothing = "";
				if (props != null) {
					String bid;
					if (info != null) {
						WebStageInfo.StageInfo stageInfo = info.getStageInfo();
						if (stageInfo != null) {
							bid = stageInfo.getBid();
						} else {
							bid = null;
						}
					} else {
						bid = null;
					}

					props.setBid_2(bid == null ? "" : bid);
				}

				if (info != null) {
					WebStageInfo.User user = info.getUser();
					if (user != null) {
						if (props != null) {
							String id = user.getId();
							props.setUserId_2(id == null ? "" : id);
						}

						if (props != null) {
							String type = user.getType();
							props.setUserType_2(type != null ? type : nothing);
						}
					}
				}

				if (props != null) {
					props.addValue(new RoomParamsFiller(roomItem, 3));
				}

				return Unit.INSTANCE;
			}

			// Item quickVideoStart, RoomParamsFiller 7. Like each quick action, it writes section
			// submitSectionKey before screen popPo01Event.
			case 2: {
				SendProps props = (SendProps) p1;
				if (props != null) {
					props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.submitSectionKey());
				}

				if (props != null) {
					props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPo01Event());
				}

				WebStageInfo info = this.webStageInfo;
				String nothing = "";
				if (props != null) {
					String bid;
					if (info != null) {
						WebStageInfo.StageInfo stageInfo = info.getStageInfo();
						if (stageInfo != null) {
							bid = stageInfo.getBid();
						} else {
							bid = null;
						}
					} else {
						bid = null;
					}

					props.setBid_2(bid == null ? "" : bid);
				}

				if (props != null) {
					props.setItem_2("quickVideoStart");
				}

				if (info != null) {
					WebStageInfo.User user = info.getUser();
					if (user != null) {
						if (props != null) {
							String id = user.getId();
							props.setUserId_2(id == null ? "" : id);
						}

						if (props != null) {
							String type = user.getType();
							props.setUserType_2(type != null ? type : nothing);
						}
					}
				}

				if (props != null) {
					props.addValue(new RoomParamsFiller(roomItem, 7));
				}

				return Unit.INSTANCE;
			}

			// Item exitBtn, section offlineMoreKey, screen popPo01Event, RoomParamsFiller 12.
			case 3: {
				SendProps props = (SendProps) p1;
				if (props != null) {
					props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPo01Event());
				}

				if (props != null) {
					props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.offlineMoreKey());
				}

				WebStageInfo info = this.webStageInfo;
				String nothing = "";
				if (props != null) {
					String bid;
					if (info != null) {
						WebStageInfo.StageInfo stageInfo = info.getStageInfo();
						if (stageInfo != null) {
							bid = stageInfo.getBid();
						} else {
							bid = null;
						}
					} else {
						bid = null;
					}

					props.setBid_2(bid == null ? "" : bid);
				}

				if (props != null) {
					props.setItem_2("exitBtn");
				}

				if (info != null) {
					WebStageInfo.User user = info.getUser();
					if (user != null) {
						if (props != null) {
							String id = user.getId();
							props.setUserId_2(id == null ? "" : id);
						}

						if (props != null) {
							String type = user.getType();
							props.setUserType_2(type != null ? type : nothing);
						}
					}
				}

				if (props != null) {
					props.addValue(new RoomParamsFiller(roomItem, 12));
				}

				return Unit.INSTANCE;
			}

			// Item quickVoicetoVideo, RoomParamsFiller 13. The reverse switch, quickVideotoVoice,
			// is case 8 with 10.
			case 4: {
				SendProps props = (SendProps) p1;
				if (props != null) {
					props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.submitSectionKey());
				}

				if (props != null) {
					props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPo01Event());
				}

				WebStageInfo info = this.webStageInfo;
				String nothing = "";
				if (props != null) {
					String bid;
					if (info != null) {
						WebStageInfo.StageInfo stageInfo = info.getStageInfo();
						if (stageInfo != null) {
							bid = stageInfo.getBid();
						} else {
							bid = null;
						}
					} else {
						bid = null;
					}

					props.setBid_2(bid == null ? "" : bid);
				}

				if (props != null) {
					props.setItem_2("quickVoicetoVideo");
				}

				if (info != null) {
					WebStageInfo.User user = info.getUser();
					if (user != null) {
						if (props != null) {
							String id = user.getId();
							props.setUserId_2(id == null ? "" : id);
						}

						if (props != null) {
							String type = user.getType();
							props.setUserType_2(type != null ? type : nothing);
						}
					}
				}

				if (props != null) {
					props.addValue(new RoomParamsFiller(roomItem, 13));
				}

				return Unit.INSTANCE;
			}

			// Screen popPo02Event is used only by cases 5, 6, 9 and 10. This case logs
			// downloadVideoBtn in section getHeader with RoomParamsFiller 6.
			case 5: {
				SendProps props = (SendProps) p1;
				if (props != null) {
					props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPo02Event());
				}

				if (props != null) {
					props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.getHeader());
				}

				WebStageInfo info = this.webStageInfo;
				String nothing = "";
				if (props != null) {
					String bid;
					if (info != null) {
						WebStageInfo.StageInfo stageInfo = info.getStageInfo();
						if (stageInfo != null) {
							bid = stageInfo.getBid();
						} else {
							bid = null;
						}
					} else {
						bid = null;
					}

					props.setBid_2(bid == null ? "" : bid);
				}

				if (props != null) {
					props.setItem_2("downloadVideoBtn");
				}

				if (info != null) {
					WebStageInfo.User user = info.getUser();
					if (user != null) {
						if (props != null) {
							String id = user.getId();
							props.setUserId_2(id == null ? "" : id);
						}

						if (props != null) {
							String type = user.getType();
							props.setUserType_2(type != null ? type : nothing);
						}
					}
				}

				if (props != null) {
					props.addValue(new RoomParamsFiller(roomItem, 6));
				}

				return Unit.INSTANCE;
			}

			// Item downloadImageBtn, with the same screen and section as case 5 and
			// RoomParamsFiller 8.
			case 6: {
				SendProps props = (SendProps) p1;
				if (props != null) {
					props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPo02Event());
				}

				if (props != null) {
					props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.getHeader());
				}

				WebStageInfo info = this.webStageInfo;
				String nothing = "";
				if (props != null) {
					String bid;
					if (info != null) {
						WebStageInfo.StageInfo stageInfo = info.getStageInfo();
						if (stageInfo != null) {
							bid = stageInfo.getBid();
						} else {
							bid = null;
						}
					} else {
						bid = null;
					}

					props.setBid_2(bid == null ? "" : bid);
				}

				if (props != null) {
					props.setItem_2("downloadImageBtn");
				}

				if (info != null) {
					WebStageInfo.User user = info.getUser();
					if (user != null) {
						if (props != null) {
							String id = user.getId();
							props.setUserId_2(id == null ? "" : id);
						}

						if (props != null) {
							String type = user.getType();
							props.setUserType_2(type != null ? type : nothing);
						}
					}
				}

				if (props != null) {
					props.addValue(new RoomParamsFiller(roomItem, 8));
				}

				return Unit.INSTANCE;
			}

			// Item quickVoiceStart, RoomParamsFiller 5. Its video counterpart, quickVideoStart, is
			// case 2 with 7.
			case 7: {
				SendProps props = (SendProps) p1;
				if (props != null) {
					props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.submitSectionKey());
				}

				if (props != null) {
					props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPo01Event());
				}

				WebStageInfo info = this.webStageInfo;
				String nothing = "";
				if (props != null) {
					String bid;
					if (info != null) {
						WebStageInfo.StageInfo stageInfo = info.getStageInfo();
						if (stageInfo != null) {
							bid = stageInfo.getBid();
						} else {
							bid = null;
						}
					} else {
						bid = null;
					}

					props.setBid_2(bid == null ? "" : bid);
				}

				if (props != null) {
					props.setItem_2("quickVoiceStart");
				}

				if (info != null) {
					WebStageInfo.User user = info.getUser();
					if (user != null) {
						if (props != null) {
							String id = user.getId();
							props.setUserId_2(id == null ? "" : id);
						}

						if (props != null) {
							String type = user.getType();
							props.setUserType_2(type != null ? type : nothing);
						}
					}
				}

				if (props != null) {
					props.addValue(new RoomParamsFiller(roomItem, 5));
				}

				return Unit.INSTANCE;
			}

			// Item quickVideotoVoice, section submitSectionKey, RoomParamsFiller 10.
			case 8: {
				SendProps props = (SendProps) p1;
				if (props != null) {
					props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.submitSectionKey());
				}

				if (props != null) {
					props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPo01Event());
				}

				WebStageInfo info = this.webStageInfo;
				String nothing = "";
				if (props != null) {
					String bid;
					if (info != null) {
						WebStageInfo.StageInfo stageInfo = info.getStageInfo();
						if (stageInfo != null) {
							bid = stageInfo.getBid();
						} else {
							bid = null;
						}
					} else {
						bid = null;
					}

					props.setBid_2(bid == null ? "" : bid);
				}

				if (props != null) {
					props.setItem_2("quickVideotoVoice");
				}

				if (info != null) {
					WebStageInfo.User user = info.getUser();
					if (user != null) {
						if (props != null) {
							String id = user.getId();
							props.setUserId_2(id == null ? "" : id);
						}

						if (props != null) {
							String type = user.getType();
							props.setUserType_2(type != null ? type : nothing);
						}
					}
				}

				if (props != null) {
					props.addValue(new RoomParamsFiller(roomItem, 10));
				}

				return Unit.INSTANCE;
			}

			// Item playVideoBtn, screen popPo02Event, section getBody, RoomParamsFiller 11. Its
			// stop counterpart is case 10 with 9.
			case 9: {
				SendProps props = (SendProps) p1;
				if (props != null) {
					props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPo02Event());
				}

				if (props != null) {
					props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.getBody());
				}

				WebStageInfo info = this.webStageInfo;
				String nothing = "";
				if (props != null) {
					String bid;
					if (info != null) {
						WebStageInfo.StageInfo stageInfo = info.getStageInfo();
						if (stageInfo != null) {
							bid = stageInfo.getBid();
						} else {
							bid = null;
						}
					} else {
						bid = null;
					}

					props.setBid_2(bid == null ? "" : bid);
				}

				if (props != null) {
					props.setItem_2("playVideoBtn");
				}

				if (info != null) {
					WebStageInfo.User user = info.getUser();
					if (user != null) {
						if (props != null) {
							String id = user.getId();
							props.setUserId_2(id == null ? "" : id);
						}

						if (props != null) {
							String type = user.getType();
							props.setUserType_2(type != null ? type : nothing);
						}
					}
				}

				if (props != null) {
					props.addValue(new RoomParamsFiller(roomItem, 11));
				}

				return Unit.INSTANCE;
			}

			// Item stopVideoBtn, same screen and section as case 9, RoomParamsFiller 9.
			case 10: {
				SendProps props = (SendProps) p1;
				if (props != null) {
					props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPo02Event());
				}

				if (props != null) {
					props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.getBody());
				}

				WebStageInfo info = this.webStageInfo;
				String nothing = "";
				if (props != null) {
					String bid;
					if (info != null) {
						WebStageInfo.StageInfo stageInfo = info.getStageInfo();
						if (stageInfo != null) {
							bid = stageInfo.getBid();
						} else {
							bid = null;
						}
					} else {
						bid = null;
					}

					props.setBid_2(bid == null ? "" : bid);
				}

				if (props != null) {
					props.setItem_2("stopVideoBtn");
				}

				if (info != null) {
					WebStageInfo.User user = info.getUser();
					if (user != null) {
						if (props != null) {
							String id = user.getId();
							props.setUserId_2(id == null ? "" : id);
						}

						if (props != null) {
							String type = user.getType();
							props.setUserType_2(type != null ? type : nothing);
						}
					}
				}

				if (props != null) {
					props.addValue(new RoomParamsFiller(roomItem, 9));
				}

				return Unit.INSTANCE;
			}

			// Cases 11 to 13 share screen popPo01Event and section bottomSheetKey. This one logs
			// checkVideoPlayBtn with RoomParamsFiller 18.
			case 11: {
				SendProps props = (SendProps) p1;
				if (props != null) {
					props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPo01Event());
				}

				if (props != null) {
					props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.bottomSheetKey());
				}

				WebStageInfo info = this.webStageInfo;
				String nothing = "";
				if (props != null) {
					String bid;
					if (info != null) {
						WebStageInfo.StageInfo stageInfo = info.getStageInfo();
						if (stageInfo != null) {
							bid = stageInfo.getBid();
						} else {
							bid = null;
						}
					} else {
						bid = null;
					}

					props.setBid_2(bid == null ? "" : bid);
				}

				if (props != null) {
					props.setItem_2("checkVideoPlayBtn");
				}

				if (info != null) {
					WebStageInfo.User user = info.getUser();
					if (user != null) {
						if (props != null) {
							String id = user.getId();
							props.setUserId_2(id == null ? "" : id);
						}

						if (props != null) {
							String type = user.getType();
							props.setUserType_2(type != null ? type : nothing);
						}
					}
				}

				if (props != null) {
					props.addValue(new RoomParamsFiller(roomItem, 18));
				}

				return Unit.INSTANCE;
			}

			// Item customNicknameSettingBtn, section bottomSheetKey, RoomParamsFiller 22.
			case 12: {
				SendProps props = (SendProps) p1;
				if (props != null) {
					props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPo01Event());
				}

				if (props != null) {
					props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.bottomSheetKey());
				}

				WebStageInfo info = this.webStageInfo;
				String nothing = "";
				if (props != null) {
					String bid;
					if (info != null) {
						WebStageInfo.StageInfo stageInfo = info.getStageInfo();
						if (stageInfo != null) {
							bid = stageInfo.getBid();
						} else {
							bid = null;
						}
					} else {
						bid = null;
					}

					props.setBid_2(bid == null ? "" : bid);
				}

				if (props != null) {
					props.setItem_2("customNicknameSettingBtn");
				}

				if (info != null) {
					WebStageInfo.User user = info.getUser();
					if (user != null) {
						if (props != null) {
							String id = user.getId();
							props.setUserId_2(id == null ? "" : id);
						}

						if (props != null) {
							String type = user.getType();
							props.setUserType_2(type != null ? type : nothing);
						}
					}
				}

				if (props != null) {
					props.addValue(new RoomParamsFiller(roomItem, 22));
				}

				return Unit.INSTANCE;
			}

			// Item checkVideoStopBtn, RoomParamsFiller 19, one above the play counterpart in case
			// 11.
			case 13: {
				SendProps props = (SendProps) p1;
				if (props != null) {
					props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPo01Event());
				}

				if (props != null) {
					props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.bottomSheetKey());
				}

				WebStageInfo info = this.webStageInfo;
				String nothing = "";
				if (props != null) {
					String bid;
					if (info != null) {
						WebStageInfo.StageInfo stageInfo = info.getStageInfo();
						if (stageInfo != null) {
							bid = stageInfo.getBid();
						} else {
							bid = null;
						}
					} else {
						bid = null;
					}

					props.setBid_2(bid == null ? "" : bid);
				}

				if (props != null) {
					props.setItem_2("checkVideoStopBtn");
				}

				if (info != null) {
					WebStageInfo.User user = info.getUser();
					if (user != null) {
						if (props != null) {
							String id = user.getId();
							props.setUserId_2(id == null ? "" : id);
						}

						if (props != null) {
							String type = user.getType();
							props.setUserType_2(type != null ? type : nothing);
						}
					}
				}

				if (props != null) {
					props.addValue(new RoomParamsFiller(roomItem, 19));
				}

				return Unit.INSTANCE;
			}

			// Item quickVoiceStop, RoomParamsFiller 27. The video stop is action 24 with 23,
			// handled by trackQuickVideoStop.
			case 14: {
				SendProps props = (SendProps) p1;
				if (props != null) {
					props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.submitSectionKey());
				}

				if (props != null) {
					props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPo01Event());
				}

				WebStageInfo info = this.webStageInfo;
				String nothing = "";
				if (props != null) {
					String bid;
					if (info != null) {
						WebStageInfo.StageInfo stageInfo = info.getStageInfo();
						if (stageInfo != null) {
							bid = stageInfo.getBid();
						} else {
							bid = null;
						}
					} else {
						bid = null;
					}

					props.setBid_2(bid == null ? "" : bid);
				}

				if (props != null) {
					props.setItem_2("quickVoiceStop");
				}

				if (info != null) {
					WebStageInfo.User user = info.getUser();
					if (user != null) {
						if (props != null) {
							String id = user.getId();
							props.setUserId_2(id == null ? "" : id);
						}

						if (props != null) {
							String type = user.getType();
							props.setUserType_2(type != null ? type : nothing);
						}
					}
				}

				if (props != null) {
					props.addValue(new RoomParamsFiller(roomItem, 27));
				}

				return Unit.INSTANCE;
			}

			// Screen stkEd01Event and section tabKey appear only in cases 15 and 17. This one logs
			// stickerHideListTabBtn with RoomParamsFiller 25.
			case 15: {
				SendProps props = (SendProps) p1;
				if (props != null) {
					props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.tabKey());
				}

				if (props != null) {
					props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.stkEd01Event());
				}

				WebStageInfo info = this.webStageInfo;
				String nothing = "";
				if (props != null) {
					String bid;
					if (info != null) {
						WebStageInfo.StageInfo stageInfo = info.getStageInfo();
						if (stageInfo != null) {
							bid = stageInfo.getBid();
						} else {
							bid = null;
						}
					} else {
						bid = null;
					}

					props.setBid_2(bid == null ? "" : bid);
				}

				if (props != null) {
					props.setItem_2("stickerHideListTabBtn");
				}

				if (info != null) {
					WebStageInfo.User user = info.getUser();
					if (user != null) {
						if (props != null) {
							String id = user.getId();
							props.setUserId_2(id == null ? "" : id);
						}

						if (props != null) {
							String type = user.getType();
							props.setUserType_2(type != null ? type : nothing);
						}
					}
				}

				if (props != null) {
					props.addValue(new RoomParamsFiller(roomItem, 25));
				}

				return Unit.INSTANCE;
			}

			// Item quickVoiceHold, RoomParamsFiller 16. The video hold is case 18 with 24.
			case 16: {
				SendProps props = (SendProps) p1;
				if (props != null) {
					props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.submitSectionKey());
				}

				if (props != null) {
					props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPo01Event());
				}

				WebStageInfo info = this.webStageInfo;
				String nothing = "";
				if (props != null) {
					String bid;
					if (info != null) {
						WebStageInfo.StageInfo stageInfo = info.getStageInfo();
						if (stageInfo != null) {
							bid = stageInfo.getBid();
						} else {
							bid = null;
						}
					} else {
						bid = null;
					}

					props.setBid_2(bid == null ? "" : bid);
				}

				if (props != null) {
					props.setItem_2("quickVoiceHold");
				}

				if (info != null) {
					WebStageInfo.User user = info.getUser();
					if (user != null) {
						if (props != null) {
							String id = user.getId();
							props.setUserId_2(id == null ? "" : id);
						}

						if (props != null) {
							String type = user.getType();
							props.setUserType_2(type != null ? type : nothing);
						}
					}
				}

				if (props != null) {
					props.addValue(new RoomParamsFiller(roomItem, 16));
				}

				return Unit.INSTANCE;
			}

			// Item stickerListTabBtn, same screen and section as case 15, RoomParamsFiller 28.
			case 17: {
				SendProps props = (SendProps) p1;
				if (props != null) {
					props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.tabKey());
				}

				if (props != null) {
					props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.stkEd01Event());
				}

				WebStageInfo info = this.webStageInfo;
				String nothing = "";
				if (props != null) {
					String bid;
					if (info != null) {
						WebStageInfo.StageInfo stageInfo = info.getStageInfo();
						if (stageInfo != null) {
							bid = stageInfo.getBid();
						} else {
							bid = null;
						}
					} else {
						bid = null;
					}

					props.setBid_2(bid == null ? "" : bid);
				}

				if (props != null) {
					props.setItem_2("stickerListTabBtn");
				}

				if (info != null) {
					WebStageInfo.User user = info.getUser();
					if (user != null) {
						if (props != null) {
							String id = user.getId();
							props.setUserId_2(id == null ? "" : id);
						}

						if (props != null) {
							String type = user.getType();
							props.setUserType_2(type != null ? type : nothing);
						}
					}
				}

				if (props != null) {
					props.addValue(new RoomParamsFiller(roomItem, 28));
				}

				return Unit.INSTANCE;
			}

			// Item quickVideoHold, section submitSectionKey, RoomParamsFiller 24.
			case 18: {
				SendProps props = (SendProps) p1;
				if (props != null) {
					props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.submitSectionKey());
				}

				if (props != null) {
					props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPo01Event());
				}

				WebStageInfo info = this.webStageInfo;
				String nothing = "";
				if (props != null) {
					String bid;
					if (info != null) {
						WebStageInfo.StageInfo stageInfo = info.getStageInfo();
						if (stageInfo != null) {
							bid = stageInfo.getBid();
						} else {
							bid = null;
						}
					} else {
						bid = null;
					}

					props.setBid_2(bid == null ? "" : bid);
				}

				if (props != null) {
					props.setItem_2("quickVideoHold");
				}

				if (info != null) {
					WebStageInfo.User user = info.getUser();
					if (user != null) {
						if (props != null) {
							String id = user.getId();
							props.setUserId_2(id == null ? "" : id);
						}

						if (props != null) {
							String type = user.getType();
							props.setUserType_2(type != null ? type : nothing);
						}
					}
				}

				if (props != null) {
					props.addValue(new RoomParamsFiller(roomItem, 24));
				}

				return Unit.INSTANCE;
			}

			// Item stopVoiceBtn, screen popPo01Event, section getBody, RoomParamsFiller 26.
			case 19: {
				SendProps props = (SendProps) p1;
				if (props != null) {
					props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPo01Event());
				}

				if (props != null) {
					props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.getBody());
				}

				WebStageInfo info = this.webStageInfo;
				String nothing = "";
				if (props != null) {
					String bid;
					if (info != null) {
						WebStageInfo.StageInfo stageInfo = info.getStageInfo();
						if (stageInfo != null) {
							bid = stageInfo.getBid();
						} else {
							bid = null;
						}
					} else {
						bid = null;
					}

					props.setBid_2(bid == null ? "" : bid);
				}

				if (props != null) {
					props.setItem_2("stopVoiceBtn");
				}

				if (info != null) {
					WebStageInfo.User user = info.getUser();
					if (user != null) {
						if (props != null) {
							String id = user.getId();
							props.setUserId_2(id == null ? "" : id);
						}

						if (props != null) {
							String type = user.getType();
							props.setUserType_2(type != null ? type : nothing);
						}
					}
				}

				if (props != null) {
					props.addValue(new RoomParamsFiller(roomItem, 26));
				}

				return Unit.INSTANCE;
			}

			// Actions 20 to 28 pass p1 unchanged to a helper, so the cast and every null check
			// happen inside that helper. Each helper returns Unit.INSTANCE, which is returned from
			// here as is.
			case 20:
				return this.trackAllMediaClick(p1);

			case 21:
				return this.trackVoiceDetailClick(p1);

			case 22:
				return this.trackClickVideo(p1);

			case 23:
				return this.trackTipsClick(p1);

			case 24:
				return this.trackQuickVideoStop(p1);

			case 25:
				// 25, 26 and 28 are the only numbered actions whose helper adds a
				// LiveRoomItemJsonFiller instead of a RoomParamsFiller.
				return this.trackGoFullNotice(p1);

			case 26:
				return this.trackTranslClick(p1);

			case 27:
				return this.trackPlayVoice(p1);

			case 28:
				return this.trackSwitchPop(p1);

			// Every actionIndex not listed above lands here, including negatives and values above
			// 28. It is logged as moreBtn with section getHeader and LiveRoomItemJsonFiller 12, so a
			// new action needs its own case or it is logged as moreBtn.
			default: {
				// Example: actionIndex 29 matches no case and arrives here. With a null
				// webStageInfo it writes screen popPo01Event, section getHeader, an empty bid and
				// item moreBtn, leaves the user fields untouched, and adds LiveRoomItemJsonFiller
				// 12.
				SendProps props = (SendProps) p1;
				if (props != null) {
					props.setScreenId_2(Constants.Key.SDK_Constants.INSTANCE.popPo01Event());
				}

				if (props != null) {
					props.setSection_2(Constants.Key.SDK_Constants.INSTANCE.getHeader());
				}

				WebStageInfo info = this.webStageInfo;
				String nothing = "";
				if (props != null) {
					String bid;
					if (info != null) {
						WebStageInfo.StageInfo stageInfo = info.getStageInfo();
						if (stageInfo != null) {
							bid = stageInfo.getBid();
						} else {
							bid = null;
						}
					} else {
						bid = null;
					}

					props.setBid_2(bid == null ? "" : bid);
				}

				if (props != null) {
					props.setItem_2("moreBtn");
				}

				// Same user step as every branch: both user setters run only when getUser returns
				// non-null.
				if (info != null) {
					WebStageInfo.User user = info.getUser();
					if (user != null) {
						if (props != null) {
							String id = user.getId();
							props.setUserId_2(id == null ? "" : id);
						}

						if (props != null) {
							String type = user.getType();
							props.setUserType_2(type != null ? type : nothing);
						}
					}
				}

				if (props != null) {
					// Shares the section getHeader with cases 5 and 6 and with translBtn, but it
					// is the only branch using this filler number.
					props.addValue(new LiveRoomItemJsonFiller(roomItem, 12));
				}

				return Unit.INSTANCE;
			}
		}
	}
}
